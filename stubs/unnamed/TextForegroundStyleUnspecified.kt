package unnamed

/** Stands for Compose ui-text's TextForegroundStyle.Unspecified. */
object TextForegroundStyleUnspecified {
    @JvmField
    val a: TextForegroundStyle = ColorStyle(16L)
}
