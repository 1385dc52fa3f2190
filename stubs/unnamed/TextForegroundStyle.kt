package unnamed

/** Stands for Compose ui-text's TextForegroundStyle (b = color). */
interface TextForegroundStyle {
    fun b(): Long
}
