package unnamed

/** Stands for Compose UI's ImeOptions. */
class ImeOptions
