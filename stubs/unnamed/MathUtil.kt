package unnamed

/** Stands for the foundation helper that checks a float delta is close enough to zero to be ignored. */
object MathUtil {
    @JvmStatic
    fun isNearZero(value: Float): Boolean = throw UnsupportedOperationException("stand-in for a library internal")
}
