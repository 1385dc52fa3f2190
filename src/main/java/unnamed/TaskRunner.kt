/*
 * Provides a base class whose execute runs a suspend block undispatched while keeping a running
 * flag up to date. execute is a hand-built state machine that either reuses a RunContinuation
 * carrying a sign-bit marker or wraps the caller's continuation in a new one. On label 0 it sets
 * running, wraps the block in a SharedSuspendLambda and starts it in a ScopedCoroutine. When that
 * completes, directly or on a label-1 resumption, running is cleared and Unit is returned.
 */
package unnamed

import kotlin.coroutines.Continuation

/**
 * Base for runners that execute a suspend block undispatched and track whether it is running.
 */
abstract class TaskRunner(
    val owner: RunnerOwner,
    val action: Function2<Any?, Any?, Any?>,
    var config: RunnerConfig
) {
    /**
     * True from the start of a block until execute finishes it; a failed result is thrown before
     * the flag is cleared.
     */
    var running: Boolean = false
    val registry = TaggedObject(13.toByte())

    /**
     * block and continuation are the suspend function's explicit argument and its caller's
     * continuation.
     */
    fun execute(block: Function2<Any?, Any?, Any?>, continuation: Continuation<Any?>): Any? {
        val frame: RunContinuation
        // A set sign bit in the label marks a resumption of a frame created here; clearing it
        // restores the real label.
        if (continuation is RunContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label -= Int.MIN_VALUE
            frame = continuation
        } else {
            frame = RunContinuation(this, continuation)
        }
        val outcome = frame.result
        val label = frame.label
        if (label != 0) {
            if (label != 1) {
                CoroutineLog.error("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            Results.throwOnFailure(outcome)
        } else {
            Results.throwOnFailure(outcome)
            running = true
            val body = SharedSuspendLambda(this, block, null, 21.toByte())
            frame.label = 1
            val coroutine = ScopedCoroutine(frame, frame.callContext)
            // If the undispatched start suspends, the frame is resumed later at label 1.
            val started = CoroutineStarts.startUndispatched(coroutine, true, coroutine, body)
            val suspended = SuspendState.COROUTINE_SUSPENDED
            if (started === suspended) {
                return suspended
            }
        }
        running = false
        return Unit
    }

    /**
     * Calls reset on each entry of targets in order; an entry that is not Resettable throws a
     * ClassCastException.
     */
    companion object {
        @JvmStatic
        fun resetAll(targets: TargetList) {
            val entries = targets.entries
            val size = entries.size
            for (index in 0 until size) {
                (entries[index] as Resettable).reset()
            }
        }
    }
}
