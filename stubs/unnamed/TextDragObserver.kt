package unnamed

/** Stands for Compose foundation's TextDragObserver (d = onDown, c = onUp). */
interface TextDragObserver {
    fun d()

    fun c()
}
