/*
 * Drives a one-shot scale animation as a two-argument suspend lambda. invoke creates a fresh
 * instance through create and runs it, and the first run starts AnimatedValue.animateToDefault
 * towards 1.0 or 0.8 depending on active. The started flag separates that first run from the
 * resumption after the animation, which only checks the result and returns Unit.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Animates [animatable] to 1.0 when [active] is set, otherwise to 0.8.
 */
class ScaleCoroutine(
    val animatable: AnimatedValue,
    val active: Boolean,
    val spec: FloatAnimationSpec?,
    completion: Continuation<Any?>?
) : SuspendLambda2(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Set just before the animation starts, so a resumption skips straight to the result check.
     */
    var started = false

    override fun invoke(first: Any?, second: Any?): Any? {
        val scope = first as CoroutineScope?
        return (create(second as Continuation<Any?>?, scope) as ScaleCoroutine).invokeSuspend(Unit)
    }

    /**
     * The scope argument is not stored, because this lambda never reads it.
     */
    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        val active = this.active
        val spec = this.spec
        return ScaleCoroutine(animatable, active, spec, completion)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val started = this.started
        if (started) {
            // Within the started branch this test is always false, so the error path cannot run.
            if (!started) {
                CoroutineLog.error("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            Results.throwOnFailure(result)
        } else {
            Results.throwOnFailure(result)
            // Example: active gives a target of 1.0f, otherwise 0.8f.
            val target = if (active) 1.0f else 0.8f
            val boxed: Any = target
            this.started = true
            // The trailing 12 is passed on to animateToDefault unchanged.
            val outcome = AnimatedValue.animateToDefault(animatable, boxed, spec, this, 12)
            val suspended = SuspendState.COROUTINE_SUSPENDED
            if (outcome === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
