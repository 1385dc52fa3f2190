package unnamed

/** Stands for Compose foundation's TextDragObserver. */
interface DragListener {
    fun onStart(position: Long, kind: Any?)

    fun onMove(delta: Long)

    fun onEnd()

    fun onCancel()
}
