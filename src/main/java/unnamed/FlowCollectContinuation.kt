/*
 * Runs one of four pointer-input coroutine bodies, chosen by variant, as resumable lambdas over a
 * PointerEventHandlerCoroutine receiver. g builds a fresh instance through q, which copies the
 * captures and stores the receiver in scope, and then starts it through s. s is re-entered on each
 * resume: label names the point to continue from, and scope and firstCapture hold whatever must
 * survive a suspension. Variant 0 runs a block again and again while ag.J(context) holds. Variant
 * 1 reports a drag to a TextDragObserver, variant 2 may call a GestureAction after a press, and
 * variant 3 stores a long-press result in an AnyObjectRef.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerEventPass
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class FlowCollectContinuation : RestrictedSuspendLambda, Function2Bridge {
    /**
     * This is the resume point inside s for the current variant, and it is 0 on a fresh instance.
     * A value the variant does not handle leads to OutlinedThrows.i and a null return.
     */
    @JvmField var label: Byte = 0
    /**
     * q sets this to the receiver. s writes it back before each suspension so that a resume at any
     * label can read it again. Variant 2 clears it before its last wait, because its label 2 path
     * reads only the result.
     */
    @JvmField var scope: Any? = null
    @JvmField val variant: Byte
    /**
     * Holds the block in variant 0, the observer in 1, the GestureAction in 2 and the result
     * reference in 3.
     */
    @JvmField val secondCapture: Any?
    @JvmField var firstCapture: Any? = null

    constructor(firstCapture: Any?, secondCapture: Any?, completion: Continuation<Any?>?, variant: Byte) : super(2, completion) {
        this.variant = variant
        this.firstCapture = firstCapture
        this.secondCapture = secondCapture
    }

    /**
     * All four branches do the same thing: q makes a new instance bound to the receiver, and s
     * starts it with Unit. The instance g is called on never runs its own body.
     */
    override fun g(receiver: Any?, completion: Any?): Any? {
        val unit = Unit
        val scope = receiver as PointerEventHandlerCoroutine
        val continuation = completion as Continuation<Any?>
        return when (variant.toInt()) {
            0 -> (q(continuation, scope) as FlowCollectContinuation).s(unit)
            1 -> (q(continuation, scope) as FlowCollectContinuation).s(unit)
            2 -> (q(continuation, scope) as FlowCollectContinuation).s(unit)
            else -> (q(continuation, scope) as FlowCollectContinuation).s(unit)
        }
    }

    /**
     * Each branch copies the captures into a new instance of the same variant, with label 0 and
     * the receiver as its scope.
     */
    override fun q(completion: Continuation<Any?>?, receiver: Any?): Continuation<Any?> {
        val second = secondCapture
        when (variant.toInt()) {
            0 -> {
                val copy = FlowCollectContinuation(firstCapture as CoroutineContext, second as Function2Bridge, completion, 0)
                copy.scope = receiver
                return copy
            }
            1 -> {
                val copy = FlowCollectContinuation(second as TextDragObserver, completion)
                copy.scope = receiver
                return copy
            }
            2 -> {
                val copy = FlowCollectContinuation(firstCapture as ProvidedComposeValue, second as GestureAction, completion, 2)
                copy.scope = receiver
                return copy
            }
            else -> {
                val copy = FlowCollectContinuation(firstCapture as PointerEventPass, second as AnyObjectRef, completion, 3)
                copy.scope = receiver
                return copy
            }
        }
    }

    override fun s(result: Any?): Any? {
        val mainPass = PointerEventPass.Main
        val finalPass = PointerEventPass.Final
        val unit = Unit
        val suspended = SuspendState.COROUTINE_SUSPENDED
        val second = secondCapture
        when (variant.toInt()) {
            0 -> {
                val context = firstCapture as CoroutineContext
                val scope: PointerEventHandlerCoroutine
                var failure: CancellationException? = null
                var step: Int
                // Turns the resume label into the next step. Label 1 returns from the block, and
                // labels 2 and 3 return from a final-pass wait. A CancellationException from jb1.I
                // on a resume at label 1 or 2 sends control to step 0.
                when (label.toInt()) {
                    0 -> {
                        jb1.I(result)
                        scope = this.scope as PointerEventHandlerCoroutine
                        step = 1
                    }
                    1 -> {
                        scope = this.scope as PointerEventHandlerCoroutine
                        step = try {
                            jb1.I(result)
                            2
                        } catch (e: CancellationException) {
                            failure = e
                            0
                        }
                    }
                    2 -> {
                        scope = this.scope as PointerEventHandlerCoroutine
                        step = try {
                            jb1.I(result)
                            1
                        } catch (e: CancellationException) {
                            failure = e
                            0
                        }
                    }
                    3 -> {
                        scope = this.scope as PointerEventHandlerCoroutine
                        jb1.I(result)
                        step = 1
                    }
                    else -> {
                        OutlinedThrows.i("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // step 0: after a cancellation, 1: run the block, 2: wait for the final pass
                while (true) {
                    when (step) {
                        0 -> {
                            // failure is always set before step 0 is reached. The loop goes on
                            // after a cancellation only while ag.J(context) is true, and otherwise
                            // the saved exception propagates.
                            if (!ag.J(context)) {
                                throw failure!!
                            }
                            this.scope = scope
                            label = 3
                            // A resume at label 3 enters step 1 without the try, so a
                            // CancellationException on that resume is not caught here.
                            if (UiNodeHelpers.l(scope, finalPass, this) === suspended) return suspended
                            step = 1
                        }
                        1 -> {
                            // This is the only normal exit of variant 0: ag.J(context) returns
                            // false before a run.
                            if (!ag.J(context)) return unit
                            try {
                                val block = second as Function2Bridge
                                this.scope = scope
                                label = 1
                                // Example: a block that completes, then a final-pass wait that
                                // completes, give steps 1, 2, 1, 2 and so on, until ag.J turns
                                // false or a cancellation leads to step 0.
                                if (block.g(scope, this) === suspended) return suspended
                                step = 2
                            } catch (e: CancellationException) {
                                failure = e
                                step = 0
                            }
                        }
                        else -> {
                            try {
                                this.scope = scope
                                label = 2
                                if (UiNodeHelpers.l(scope, finalPass, this) === suspended) return suspended
                                step = 1
                            } catch (e: CancellationException) {
                                failure = e
                                step = 0
                            }
                        }
                    }
                }
            }
            // Variant 1 gets a change from AwaitFirstDown.b and calls observer.d(). It then awaits main-pass events
            // until one has no change with the same a as the first change and d set. That event
            // calls observer.c() and ends the block.
            1 -> {
                val observer = second as TextDragObserver
                val scope: PointerEventHandlerCoroutine
                val change: PointerInputChange
                var event: Any? = null
                var haveEvent: Boolean
                // Label 2 is a resume from the main-pass wait in the loop. The first change is
                // restored from firstCapture, the only place it survives that suspension.
                if (label.toInt() == 2) {
                    change = firstCapture as PointerInputChange
                    scope = this.scope as PointerEventHandlerCoroutine
                    jb1.I(result)
                    event = result
                    haveEvent = true
                } else {
                    val down: Any?
                    when (label.toInt()) {
                        0 -> {
                            jb1.I(result)
                            scope = this.scope as PointerEventHandlerCoroutine
                            this.scope = scope
                            label = 1
                            down = AwaitFirstDown.b(scope, this, 2)
                            if (down === suspended) return suspended
                        }
                        1 -> {
                            scope = this.scope as PointerEventHandlerCoroutine
                            jb1.I(result)
                            down = result
                        }
                        else -> {
                            OutlinedThrows.i("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                    }
                    change = down as PointerInputChange
                    change.c
                    observer.d()
                    haveEvent = false
                }
                loop@ while (true) {
                    if (haveEvent) {
                        val changes = (event as PointerEvent).a
                        val count = changes.size
                        // One matching change sends the loop back for another event, so observer.c()
                        // runs only when no change matches.
                        for (index in 0 until count) {
                            val other = changes[index] as PointerInputChange
                            // Example: in an event whose changes are another pointer and the same
                            // pointer with d false, nothing matches, so observer.c() runs. If the
                            // same-pointer change had d true, the loop would wait for another
                            // event.
                            if (PointerHelpers.p(other.a, change.a) && other.d) {
                                haveEvent = false
                                continue@loop
                            }
                        }
                        observer.c()
                        return unit
                    }
                    this.scope = scope
                    // The first change is kept here across the wait so that the label 2 entry can
                    // restore it.
                    firstCapture = change
                    label = 2
                    event = scope.a(mainPass, this)
                    if (event === suspended) return suspended
                    haveEvent = true
                }
            }
            // Variant 2 takes a change from AwaitFirstDown.c on the main pass and passes it to PressedChangeAwaiter.a with
            // PointerEventPass.Initial. GestureAction.a() runs only when that returns false and ProvidedComposeValue.h() is null.
            2 -> {
                val released: Any?
                if (label.toInt() == 2) {
                    jb1.I(result)
                    released = result
                } else {
                    val scope: PointerEventHandlerCoroutine
                    val down: Any?
                    when (label.toInt()) {
                        0 -> {
                            jb1.I(result)
                            scope = this.scope as PointerEventHandlerCoroutine
                            this.scope = scope
                            label = 1
                            AwaitFirstDown.a
                            down = AwaitFirstDown.c(scope, mainPass, this)
                            if (down === suspended) return suspended
                        }
                        1 -> {
                            scope = this.scope as PointerEventHandlerCoroutine
                            jb1.I(result)
                            down = result
                        }
                        else -> {
                            OutlinedThrows.i("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                    }
                    val change = down as PointerInputChange
                    this.scope = null
                    label = 2
                    // A resume at label 2 delivers this call's result as released, skipping the
                    // first-down steps.
                    released = PressedChangeAwaiter.a(scope, change, PointerEventPass.Initial, this)
                    if (released === suspended) return suspended
                }
                if (!(released as Boolean) && (firstCapture as ProvidedComposeValue).h() == null) {
                    (second as GestureAction).a()
                }
                return unit
            }
            else -> {
                val outcome = second as AnyObjectRef
                val cancelled = LongPressCanceled.a
                val scope: PointerEventHandlerCoroutine
                var event: Any? = null
                var step: Int
                // Label 1 resumes with an event from the pass in firstCapture, and label 2 with a
                // final-pass event. Each becomes event for its matching step.
                when (label.toInt()) {
                    0 -> {
                        jb1.I(result)
                        scope = this.scope as PointerEventHandlerCoroutine
                        step = 0
                    }
                    1 -> {
                        scope = this.scope as PointerEventHandlerCoroutine
                        jb1.I(result)
                        event = result
                        step = 1
                    }
                    2 -> {
                        scope = this.scope as PointerEventHandlerCoroutine
                        jb1.I(result)
                        event = result
                        step = 2
                    }
                    else -> {
                        OutlinedThrows.i("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Step 0 waits for an event on the firstCapture pass, step 1 examines it, and step
                // 2 checks the follow-up final-pass event before going back to step 0.
                loop@ while (true) {
                    when (step) {
                        0 -> {
                            val pass = firstCapture as PointerEventPass
                            this.scope = scope
                            label = 1
                            event = scope.a(pass, this)
                            if (event === suspended) return suspended
                            step = 1
                        }
                        1 -> {
                            val pointerEvent = event as PointerEvent
                            val changes = pointerEvent.a
                            val count = changes.size
                            for (index in 0 until count) {
                                // Only the first change for which jb1.j is false decides the
                                // outcome. If jb1.j is true for every change, the loop ends and
                                // LongPressReleased wraps changes[0].
                                if (!jb1.j(changes[index] as PointerInputChange)) {
                                    // A value of 2 in pointerEvent.c is enough to report
                                    // LongPressSuccess before any change is checked for
                                    // cancellation.
                                    if (pointerEvent.c == 2) {
                                        outcome.e = LongPressSuccess.a
                                        return unit
                                    }
                                    val checkCount = changes.size
                                    // Any change whose c() is true cancels. A change with c()
                                    // false cancels only when jb1.y returns true for it. Example:
                                    // two changes, both with c() false, where y is false for the
                                    // first and true for the second, give cancelled.
                                    for (other in 0 until checkCount) {
                                        val change = changes[other] as PointerInputChange
                                        if (!change.c()) {
                                            val limit = scope.i.C
                                            if (!jb1.y(change, limit, scope.c())) continue
                                        }
                                        outcome.e = cancelled
                                        return unit
                                    }
                                    // When no change cancels, a final-pass event is awaited and
                                    // checked in step 2.
                                    this.scope = scope
                                    label = 2
                                    event = scope.a(finalPass, this)
                                    if (event === suspended) return suspended
                                    step = 2
                                    continue@loop
                                }
                            }
                            outcome.e = LongPressReleased(changes[0] as PointerInputChange)
                            return unit
                        }
                        else -> {
                            val changes = (event as PointerEvent).a
                            val count = changes.size
                            for (index in 0 until count) {
                                // Any change with c() true on the final pass cancels. Otherwise
                                // step 0 waits for the next event on the firstCapture pass.
                                if ((changes[index] as PointerInputChange).c()) {
                                    outcome.e = cancelled
                                    return unit
                                }
                            }
                            step = 0
                        }
                    }
                }
            }
        }
    }

    /**
     * Variant 1 needs only observer, and firstCapture stays null until s parks the first change there.
     */
    constructor(observer: TextDragObserver, completion: Continuation<Any?>?) : super(2, completion) {
        variant = 1
        secondCapture = observer
    }
}
