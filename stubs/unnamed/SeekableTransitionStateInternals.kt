package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.sync.Mutex

/**
 * Stands for the internals of androidx.compose.animation.core.SeekableTransitionState that
 * ConnectionCoordinatorCoroutine.seekTo (its animateTo) uses: current/target state, the lock,
 * the last frame time, the frame callback, the total duration, the fraction and the running
 * animation, with the ZeroVelocity and Target1 vectors.
 */
abstract class SeekableTransitionStateInternals {
    abstract val b: MutableState<Any?>
    abstract val c: MutableState<Any?>
    abstract val d: Any?
    abstract val k: Mutex
    abstract val m: Long
    abstract val p: (Long) -> Unit
    abstract val f: Long
    abstract val i: Fraction
    abstract var o: SeekingAnimationState?

    abstract fun y()
    abstract fun D(fraction: Float)
    abstract fun r(state: Any?)
    abstract fun w()
    abstract fun G()
    abstract fun A()
    abstract fun F()

    interface Fraction {
        fun h(): Float
    }

    companion object {
        val s: AnimationVector1D = AnimationVector1D(0.0f)
        val t: AnimationVector1D = AnimationVector1D(1.0f)
    }
}
