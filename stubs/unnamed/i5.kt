package unnamed

/** Stands for a bag of Compose UI helpers (A = is hidden, B = importance, y = typeface style). */
object i5 {
    @JvmStatic
    fun A(node: vc2): Boolean = throw UnsupportedOperationException("stand-in for a library internal")

    @JvmStatic
    fun B(node: vc2): Boolean = throw UnsupportedOperationException("stand-in for a library internal")

    @JvmStatic
    fun y(weight: yh0, style: Int): Int = throw UnsupportedOperationException("stand-in for a library internal")
}
