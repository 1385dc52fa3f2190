/*
 * Runs as a suspend lambda in a coroutine scope and moves a StateTransition to a target state at a
 * given fraction. invoke calls create, which builds a fresh copy and stores the scope, and then
 * runs invokeSuspend on that copy. The first pass prepares the transition and the animation, then
 * waits on awaitCompletion. The invoked flag makes a resumed pass skip straight to finish.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Moves the transition toward the target at the given fraction and waits until it is done.
class AnimateToTargetTask : SuspendLambda,
    Function2<CoroutineScope, Continuation<Any?>, Any?> {
    /**
     * Set just before awaitCompletion, so a resumption after suspending only rethrows any failure
     * and then finishes.
     */
    var invoked: Boolean = false
    var scope: Any? = null
    val target: Any?
    val origin: Any?
    val transition: StateTransition
    val animation: SeekAnimation
    val fraction: Float

    constructor(target: Any?, origin: Any?, transition: StateTransition, animation: SeekAnimation, fraction: Float, completion: Continuation<Any?>?) : super(2, completion) {
        this.target = target
        this.origin = origin
        this.transition = transition
        this.animation = animation
        this.fraction = fraction
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? {
        return (create(scope, completion) as AnimateToTargetTask).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val task = AnimateToTargetTask(target, origin, transition, animation, fraction, completion as Continuation<Any?>)
        task.scope = value
        return task
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val transition = this.transition
        if (invoked) {
            result.getOrThrow()
        } else {
            result.getOrThrow()
            val scope = this.scope as CoroutineScope
            val target = this.target
            val origin = this.origin
            // A new target cancels running work. A repeated target only clears pendingTarget, and
            // it returns early without finish when currentState already holds it.
            if (target != origin) {
                transition.cancelRunning()
            } else {
                transition.pendingTarget = null
                if (transition.currentState.value == target) {
                    return Unit
                }
            }
            val same = target == origin
            val fraction = this.fraction
            if (!same) {
                val animation = this.animation
                // The steps run in this order: retarget the animation, rewind it to 0, publish the
                // target state, then seek to the fraction.
                animation.updateTarget(target)
                animation.setPlayTime(0L)
                transition.targetState.value = target
                animation.setFraction(fraction)
            }
            transition.applyFraction(fraction)
            // While animations are still running, a TransitionStep is launched in the captured
            // scope. Otherwise startTimeNanos is reset to Long.MIN_VALUE.
            if (transition.animations.hasRunning()) {
                scope.launch(block = TransitionStep(transition, null, 10.toByte()) as (suspend CoroutineScope.() -> Unit))
            } else {
                transition.startTimeNanos = Long.MIN_VALUE
            }
            invoked = true
            val outcome = transition.awaitCompletion(this)
            if (outcome == COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        // Reached both directly and after resumption, so finish runs once per completed seek.
        transition.finish()
        return Unit
    }
}
