package unnamed

/** Stands for Compose UI's Dp and its compareTo. */
class DpValue(@JvmField val value: Float) {
    companion object {
        @JvmStatic
        fun compare(a: Float, b: Float): Int = a.compareTo(b)
    }
}
