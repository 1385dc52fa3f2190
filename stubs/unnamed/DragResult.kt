package unnamed

/** Stands for the outcome of a Compose drag detector's slop wait. */
enum class DragResult { Drag, Up, Cancel }
