/*
 * Packs three press-reporting suspend bodies into one class, chosen by variant, each a small state
 * machine driven by label. Variant 0 waits on a ReleaseSignal, then emits a press at position and
 * its matching release into a sink. Variant 1 calls a TapHandler's onPress with the position, then
 * sends an event to a TapChannel. Variant 2 cancels any press stored in a PressState, then emits
 * and stores a new one. held carries whatever a resumed step still needs. invoke uses create to
 * make a fresh copy before running it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import androidx.compose.foundation.interaction.PressInteraction
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

// Three press-reporting lambdas share this class; variant picks the body that runs.
class PressEmitter : SuspendLambda,
    Function2<CoroutineScope, Continuation<Any?>, Any?> {
    /**
     * 0 marks a fresh start, middle values mark resume points, and the highest label of each
     * variant means finished. Any other label throws IllegalStateException.
     */
    var label: Byte = 0
    val variant: Byte
    val first: Any?
    val position: Long
    val second: Any?
    var held: Any? = null

    /**
     * Always builds variant 1 and keeps the handler in held, since first and second carry the
     * channel and event.
     */
    constructor(handler: TapHandler, position: Long, channel: TapChannel, event: TapEvent, completion: Continuation<Any?>?) : super(2, completion) {
        this.variant = 1
        this.held = handler
        this.position = position
        this.first = channel
        this.second = event
    }

    /**
     * Used for variants 0 and 2, where first is the ReleaseSignal or the PressState and second the
     * sink.
     */
    constructor(first: Any?, position: Long, sink: InteractionSink?, completion: Continuation<Any?>?, variant: Byte) : super(2, completion) {
        this.variant = variant
        this.first = first
        this.position = position
        this.second = sink
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? {
        val unit = Result.success(Unit)
        when (variant.toInt()) {
            0 -> return (create(scope, completion) as PressEmitter).invokeSuspend(unit)
            1 -> return (create(scope, completion) as PressEmitter).invokeSuspend(unit)
            else -> return (create(scope, completion) as PressEmitter).invokeSuspend(unit)
        }
    }

    /**
     * The scope value is ignored. Each variant copies its own fields into the new instance.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val next = completion as Continuation<Any?>
        when (variant.toInt()) {
            0 -> return PressEmitter(first, position, second as InteractionSink?, next, 0.toByte())
            1 -> return PressEmitter(held as TapHandler, position, first as TapChannel, second as TapEvent, next)
            else -> return PressEmitter(first, position, second as InteractionSink?, next, 2.toByte())
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED

        when (variant.toInt()) {
            0 -> {
                // Waits for the signal, then reports a press followed by its release.
                val sink = second as InteractionSink
                val release: PressInteraction.Release
                when (label.toInt()) {
                    // Label 1 means the signal wait has resumed, and both labels then go on to
                    // emit the press.
                    0, 1 -> {
                        if (label.toInt() == 0) {
                            result.getOrThrow()
                            label = 1
                            if ((first as ReleaseSignal).await(this) == suspended) {
                                return suspended
                            }
                        } else {
                            result.getOrThrow()
                        }
                        val press = pressAt(position)
                        // The release wraps this exact press and is kept in held, so a resume at
                        // label 2 emits the matching release.
                        release = PressInteraction.Release(press)
                        held = release
                        label = 2
                        if (sink.emit(press, this) == suspended) {
                            return suspended
                        }
                    }
                    2 -> {
                        release = held as PressInteraction.Release
                        result.getOrThrow()
                    }
                    3 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // held is cleared before the final emit, and label 3 turns the next resume into a
                // plain return.
                held = null
                label = 3
                if (sink.emit(release, this) != suspended) {
                    return Unit
                }
                return suspended
            }
            1 -> {
                when (label.toInt()) {
                    0 -> {
                        result.getOrThrow()
                        val onPress = (held as TapHandler).onPress
                        // A null onPress skips straight to sending the event without suspending.
                        if (onPress != null) {
                            val offset = PositionValue(position)
                            label = 1
                            if (onPress.invoke(offset, this) == suspended) {
                                return suspended
                            }
                        }
                    }
                    1 -> result.getOrThrow()
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val channel = first as TapChannel
                val event = second as TapEvent
                // Label 2 marks the send as the last step, so resuming after it just returns.
                label = 2
                if (channel.send(event, this) != suspended) {
                    return Unit
                }
                return suspended
            }
            else -> {
                // Cancels a press still held in the state, then reports and stores a new press.
                val sink = second as InteractionSink?
                val state = first as PressState
                when (label.toInt()) {
                    0 -> {
                        result.getOrThrow()
                        val current = state.value as PressInteraction.Press?
                        if (current != null) {
                            val cancel = PressInteraction.Cancel(current)
                            // Without a sink no Cancel is emitted, but the stored press is still
                            // cleared.
                            if (sink != null) {
                                // The state is kept in held so that label 1 can clear it after the
                                // cancel emit resumes.
                                held = state
                                label = 1
                                if (sink.emit(cancel, this) == suspended) {
                                    return suspended
                                }
                            }
                            state.value = null
                        }
                    }
                    1 -> {
                        val heldState = held as PressState
                        result.getOrThrow()
                        heldState.value = null
                    }
                    // Resuming after the new press was emitted stores that press and finishes.
                    2 -> {
                        val press = held as PressInteraction.Press
                        result.getOrThrow()
                        state.value = press
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val press = pressAt(position)
                // Without a sink the new press is stored at once, with no emit.
                if (sink != null) {
                    held = press
                    label = 2
                    if (sink.emit(press, this) == suspended) {
                        return suspended
                    }
                }
                state.value = press
                return Unit
            }
        }
    }
}
