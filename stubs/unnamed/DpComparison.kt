package unnamed

/** Stands for Compose UI's Dp comparison (b = Dp.equals on the raw floats). */
object DpComparison {
    @JvmStatic
    fun b(a: Float, b: Float): Boolean = a.compareTo(b) == 0
}
