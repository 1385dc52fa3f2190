package unnamed

/** Stands for androidx.core's WindowInsetsAnimationCompat (params = its implementation). */
class InsetsAnimation(@JvmField val params: Params) {
    interface Params {
        fun durationMillis(): Long
    }
}
