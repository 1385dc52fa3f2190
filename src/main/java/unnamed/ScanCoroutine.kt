/*
 * Bundles three suspend lambdas in one class, with kind choosing the behaviour and the fields
 * subject, amount and extra holding different types per kind. invoke always goes through create,
 * which casts the fields to the types of that kind and, for kind 2, stores the scope in subject.
 * Kinds 0 and 1 each make one suspending animation call guarded by started. Kind 2 loops on
 * frames, saving scope and amount into fields before each frame, so a resumption continues the
 * loop.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import androidx.navigation.NavBackStackEntry
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend lambda with three variants selected by [kind]:
 * 0 animates towards the second-to-last entry of a list state,
 * 1 animates a value to [amount] with a motion spec,
 * 2 posts frame ticks while its scope stays active.
 */
class ScanCoroutine(
    var subject: Any?,
    var amount: Float,
    val extra: Any?,
    completion: Continuation<Any?>?,
    val kind: Byte
) : SuspendLambda2(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Marks that the kind's suspending work has begun; resumptions then check the result instead
     * of starting again.
     */
    var started = false

    /**
     * Kind-2 constructor: subject and amount are filled in later, by create and by the first run.
     */
    constructor(target: FrameTarget?, completion: Continuation<Any?>?) : this(null, 0f, target, completion, 2)

    /**
     * All three branches do the same thing, because create handles the per-kind work.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        val kind = this.kind
        val unit = Unit
        val scope = first as CoroutineScope?
        val completion = second as Continuation<Any?>?
        return when (kind.toInt()) {
            0 -> (create(completion, scope) as ScanCoroutine).invokeSuspend(unit)
            1 -> (create(completion, scope) as ScanCoroutine).invokeSuspend(unit)
            else -> (create(completion, scope) as ScanCoroutine).invokeSuspend(unit)
        }
    }

    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        val kind = this.kind
        val extra = this.extra
        return when (kind.toInt()) {
            // Kind 0 expects an ItemAnimator in subject and a MutableValueHolder holding a list in
            // extra.
            0 -> ScanCoroutine(subject as ItemAnimator?, amount, extra as MutableValueHolder?, completion, 0)
            1 -> ScanCoroutine(subject as AnimatedHolder?, amount, extra as FloatAnimationSpec?, completion, 1)
            else -> {
                // Kind 2 keeps the coroutine scope in subject, because its loop checks it for
                // activity.
                val coroutine = ScanCoroutine(extra as FrameTarget?, completion)
                coroutine.subject = value
                coroutine
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val kind = this.kind
        var outcome: Any? = Unit
        val extra = this.extra
        val suspended = SuspendState.COROUTINE_SUSPENDED
        when (kind.toInt()) {
            0 -> {
                val holder: ValueHolder? = extra as MutableValueHolder?
                val started = this.started
                if (started) {
                    if (started) {
                        Results.throwOnFailure(result)
                    } else {
                        CoroutineLog.error("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    Results.throwOnFailure(result)
                    // With fewer than two entries nothing is animated: Unit is returned and
                    // started stays false.
                    if ((holder!!.value as List<*>).size > 1) {
                        // Example: for a list of 3 entries this takes the one at index 1.
                        val entry = (holder.value as List<*>)[(holder.value as List<*>).size - 2] as NavBackStackEntry?
                        val animator = subject as ItemAnimator
                        val amount = this.amount
                        this.started = true
                        if (animator.animateTo(amount, entry, this) === suspended) {
                            outcome = suspended
                        }
                    }
                }
                return outcome
            }
            1 -> {
                val started = this.started
                if (started) {
                    if (started) {
                        Results.throwOnFailure(result)
                    } else {
                        CoroutineLog.error("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    Results.throwOnFailure(result)
                    // Kind 1 animates the holder's AnimatedValue to amount using extra as the
                    // spec, and returns Unit.
                    val animatable = (subject as AnimatedHolder).animatable as AnimatedValue
                    val amount = this.amount
                    val target: Any = amount
                    val spec = extra as FloatAnimationSpec?
                    this.started = true
                    if (AnimatedValue.animateToDefault(animatable, target, spec, this, 12) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            else -> {
                // On a resumption scope and amount are restored from fields. On the first run
                // amount is the duration scale read from the scope's context.
                val started = this.started
                var amount: Float
                var scope: CoroutineScope
                if (started) {
                    if (!started) {
                        CoroutineLog.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    amount = this.amount
                    scope = subject as CoroutineScope
                    Results.throwOnFailure(result)
                } else {
                    Results.throwOnFailure(result)
                    scope = subject as CoroutineScope
                    amount = FrameScales.durationScaleOf(scope.coroutineContext)
                }
                // Each pass posts one FrameTick to the context's frame clock. A suspended frame
                // returns, and the loop is re-entered on resumption until the scope is no longer
                // active.
                while (ScopeChecks.isActive(scope)) {
                    val target = extra as FrameTarget?
                    val tick = FrameTick(target, amount)
                    // State is written back before each frame, so a resumption can rebuild scope
                    // and amount.
                    this.subject = scope
                    this.amount = amount
                    this.started = true
                    val context = this.callContext
                    if (FrameClocks.clockOf(context).withFrame(tick, this) === suspended) {
                        outcome = suspended
                        break
                    }
                }
                return outcome
            }
        }
    }
}
