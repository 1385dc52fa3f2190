package unnamed

/** Stands for Compose UI's ToggleableState. */
enum class zt2 { On, Off, Indeterminate }
