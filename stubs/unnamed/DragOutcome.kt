package unnamed

/** Stands for Compose foundation's DownResolution. */
enum class DragOutcome { Up, Drag, Timeout, Cancel }
