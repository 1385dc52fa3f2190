package unnamed

/** Stands for Compose foundation's TextDragObserver (d = onDown, c = onUp). */
interface eq2 {
    fun d()

    fun c()
}
