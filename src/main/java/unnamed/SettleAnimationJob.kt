package unnamed

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.copy
import androidx.compose.animation.core.tween
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sign

/**
 * Moves [valueState] toward [target]. A gap of at least [threshold] is stepped by [threshold] and
 * the rest is animated toward [target] for at most 100 ms; a smaller gap, or any gap while
 * [SettleState.bypassRamp] is set, is applied at once. Repeats while the animator reports that
 * another pass is needed.
 */
internal suspend fun settleAnimation(
    target: Ref.FloatRef,
    valueState: Ref.ObjectRef<AnimationState<Float, AnimationVector1D>>,
    velocityState: Ref.ObjectRef<SettleState>,
    threshold: Float,
    animator: Animator,
    snapDelta: Float,
    spec: AnimationSpec,
    scope: SessionConfig,
) {
    // Starts true so at least one pass runs; checkRetarget during frames or awaitRetarget
    // afterwards sets it to request another pass.
    val settledFlag = Ref.BooleanRef()
    settledFlag.element = true

    while (settledFlag.element) {
        settledFlag.element = false
        val diff = target.element - valueState.element.value
        if (!velocityState.element.bypassRamp && !(abs(diff) < threshold)) {
            // Target 10, value 3, threshold 2: a step of 2 lands on 5, then the remaining 5 is
            // animated.
            val step = sign(diff) * threshold
            animator.applyStep(scope, step)
            val nextValue = valueState.element.value + step
            valueState.element = valueState.element.copy(value = nextValue)

            // Ramp duration follows the remaining distance, capped at 100 ms.
            val duration = min(
                (abs(target.element - nextValue) / snapDelta).roundToInt(),
                100,
            )
            val current = valueState.element
            val end = target.element
            val onFrame = { animator.checkRetarget(velocityState, target, spec, settledFlag) }
            var last = current.value
            current.animateTo(
                end,
                tween(durationMillis = duration, easing = Easings.c),
                sequentialAnimation = true,
            ) {
                // Applies only the change since the previous frame, so the animation applies
                // exactly the distance it covers.
                animator.applyStep(scope, value - last)
                last = value
                onFrame()
            }
            // The wait shrinks as the ramp grows; at 50 ms or longer the argument is zero or
            // negative.
            if (!settledFlag.element) {
                settledFlag.element = Animator.awaitRetarget(
                    animator, velocityState, target, spec, valueState,
                    (50L - duration),
                )
            }
        }
        else {
            animator.applyStep(scope, diff)
            settledFlag.element = Animator.awaitRetarget(animator, velocityState, target, spec, valueState, 50L)
        }
    }
}
