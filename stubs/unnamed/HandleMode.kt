package unnamed

/** Stands for Compose foundation's HandleState (internal). */
enum class HandleMode { None, Selection, Cursor }
