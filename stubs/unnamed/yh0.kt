package unnamed

/** Stands for Compose ui-text's FontWeight (i = Normal). */
class yh0(@JvmField val e: Int = 400) {
    companion object {
        @JvmField
        val i = yh0()
    }
}
