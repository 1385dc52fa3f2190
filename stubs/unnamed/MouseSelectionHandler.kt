package unnamed

/** Stands for Compose foundation's MouseSelectionObserver. */
interface MouseSelectionHandler {
    fun onExtend(position: Long): Boolean

    fun onStart(position: Long, kind: Any?, clicks: Int): Boolean

    fun onDragDone()
}
