package unnamed

/** Stands for Compose UI's ToggleableState. */
enum class ToggleableState { On, Off, Indeterminate }
