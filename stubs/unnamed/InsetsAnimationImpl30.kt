package unnamed

import android.view.WindowInsetsAnimation

/** Stands for androidx.core's WindowInsetsAnimationCompat.Impl30: the compat implementation over a platform animation. */
class InsetsAnimationImpl30(private val animation: WindowInsetsAnimation) : InsetsAnimation.Params {
    override fun durationMillis(): Long = animation.durationMillis

    override fun e(fraction: Float) {
        animation.fraction = fraction
    }
}
