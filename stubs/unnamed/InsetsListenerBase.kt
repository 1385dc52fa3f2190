package unnamed

/**
 * Stands for androidx.core's WindowInsetsCompat.Animation Callback (e = dispatch mode); e/f/g/h(...) are the
 * obfuscated names its platform adapter calls for onEnd/onPrepare/onProgress/onStart.
 */
abstract class InsetsListenerBase(@JvmField val e: Int) {
    abstract fun onPrepare(animation: InsetsAnimation)

    abstract fun onStart(animation: InsetsAnimation, bounds: AndroidStateHelper): AndroidStateHelper

    abstract fun onProgress(insets: InsetsCompat, runningAnimations: List<*>): InsetsCompat

    abstract fun onEnd(animation: InsetsAnimation)

    fun e(animation: InsetsAnimation) = onEnd(animation)

    fun f(animation: InsetsAnimation) = onPrepare(animation)

    fun g(insets: InsetsCompat, runningAnimations: List<*>): InsetsCompat = onProgress(insets, runningAnimations)

    fun h(animation: InsetsAnimation, bounds: AndroidStateHelper): AndroidStateHelper = onStart(animation, bounds)
}
