package unnamed

/** Stands for Compose ui-text's FontWeight (i = Normal). */
class FontWeight(@JvmField val e: Int = 400) {
    companion object {
        @JvmField
        val i = FontWeight()
    }
}
