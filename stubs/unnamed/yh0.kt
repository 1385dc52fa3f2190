package unnamed

/** Stands for Compose ui-text's FontWeight (i = Normal). */
class yh0 {
    companion object {
        @JvmField
        val i = yh0()
    }
}
