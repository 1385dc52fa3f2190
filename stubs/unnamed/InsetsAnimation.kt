package unnamed

/**
 * Stands for androidx.core's WindowInsetsAnimationCompat, built as (typeMask, interpolator, durationMillis); [a] is
 * its implementation (mImpl), set by the platform adapter to an [InsetsAnimationImpl30] over the platform animation.
 */
class InsetsAnimation(typeMask: Int, interpolator: Any?, durationMillis: Long) {
    /**
     * This starts null and the constructor drops its arguments, whereas androidx builds mImpl from
     * typeMask, interpolator and duration when it is constructed.
     */
    @JvmField
    var a: Params? = null

    /** Stands for WindowInsetsAnimationCompat.Impl (e = setFraction). */
    interface Params {
        fun durationMillis(): Long

        fun e(fraction: Float)
    }
}
