package unnamed

/** Stands for Compose ui-text's ColorStyle. */
class ColorStyle(@JvmField val a: Long) : TextForegroundStyle {
    override fun b(): Long = a
}
