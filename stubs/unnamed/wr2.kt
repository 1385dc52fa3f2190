package unnamed

/** Stands for Compose ui-text's TextForegroundStyle (b = color). */
interface wr2 {
    fun b(): Long
}
