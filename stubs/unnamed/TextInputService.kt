package unnamed

/** Stands for Compose UI's TextInputService. */
class TextInputService
