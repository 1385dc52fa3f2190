package unnamed

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import kotlin.jvm.internal.Ref

/**
 * Stands for Compose foundation's MouseWheelScrollingLogic as dispatchMouseWheelScroll (SettleAnimationJob) calls it:
 * applyStep = scrollBy, checkRetarget = tryReceiveNext, awaitRetarget = waitNextScrollDelta; and for a
 * Compose-internal frame callback owner (UpdatableAnimationState's afterFrame) as AnimationScale calls it.
 */
open class Animator() {
    /** The frame callback owner as ContentInViewNode builds it (ScrollOrSelectionLambda mode 0). */
    constructor(owner: Any?, state: Any?, spec: Any?, kind: Int) : this()

    open fun afterFrame(): Unit = throw UnsupportedOperationException("stand-in for a library internal")

    open fun applyStep(scope: SessionConfig, delta: Float): Float = throw UnsupportedOperationException("stand-in for a library internal")

    open fun checkRetarget(
        velocityState: Ref.ObjectRef<SettleState>,
        target: Ref.FloatRef,
        spec: AnimationSpec,
        settledFlag: Ref.BooleanRef,
    ): Any? = throw UnsupportedOperationException("stand-in for a library internal")

    companion object {
        @JvmStatic
        suspend fun awaitRetarget(
            animator: Animator,
            velocityState: Ref.ObjectRef<SettleState>,
            target: Ref.FloatRef,
            spec: AnimationSpec,
            valueState: Ref.ObjectRef<AnimationState<Float, AnimationVector1D>>,
            timeoutMillis: Long,
        ): Boolean = throw UnsupportedOperationException("stand-in for a library internal")
    }
}
