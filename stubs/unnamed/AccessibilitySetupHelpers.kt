package unnamed

/** Stands for a bag of Compose UI helpers (f = API 29 node setup, D/E = semantics keys, i = int binary search). */
object AccessibilitySetupHelpers {
    @JvmField
    val D: Any = Any()

    @JvmField
    val E: Any = Any()

    @JvmStatic
    fun f(info: AccessibilityNodeInfoCompat, node: SemanticsNode) {
        throw UnsupportedOperationException("stand-in for a library internal")
    }

    @JvmStatic
    fun i(array: IntArray, size: Int, value: Int): Int = throw UnsupportedOperationException("stand-in for a library internal")

    /** WhitePoint D50 */
    @JvmField
    val u = WhitePoint(0.34567f, 0.35850f)
}
