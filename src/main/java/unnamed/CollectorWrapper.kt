/*
 * Handles each emitted value with one of five behaviours chosen by variant, each casting its four
 * captured objects in its own way. Variant 0 sorts DataSignal items into a list, a key set or an
 * end flag and then forwards them downstream. Variant 1 hands the job held in a reference a
 * ChildCancelledException and may wait on it before storing a new block built from the value.
 * Variant 2 picks af.S or af.B from a Boolean. Variant 3 turns interaction counts into three flags
 * on a node. Variant 4 appends bytes to a SysEx buffer and forwards one matching message. The
 * captures must fit the casts of the chosen variant.
 */
package unnamed

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextInputService
import java.util.Arrays
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.IntRef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class CollectorWrapper : FlowCollectorBridge {
    /**
     * Selects the branch in n. The general constructor sets 0 to 3 and the SysEx constructor sets
     * 4, but any value outside 0..3 takes the SysEx branch.
     */
    @JvmField val variant: Byte
    /**
     * Its meaning depends on variant: the list in 0, the job reference in 1, the text field state
     * in 2, the press counter in 3 and the SysEx buffer in 4.
     */
    @JvmField val firstCapture: Any?
    @JvmField val secondCapture: Any?
    @JvmField val thirdCapture: Any?
    @JvmField val fourthCapture: Any?

    constructor(downstream: FlowCollectorBridge, buffer: SysExBuffer, port: MidiPortDescriptor, prefix: ByteArray) {
        variant = 4
        fourthCapture = downstream
        firstCapture = buffer
        secondCapture = port
        thirdCapture = prefix
    }

    /**
     * Returns Unit when the value is handled, or COROUTINE_SUSPENDED when a downstream call or
     * wait suspends, in which case the continuation later re-enters n through its frame.
     */
    override fun n(value: Any?, continuation: Continuation<Any?>?): Any? {
        var emitted = value
        val suspended = SuspendState.COROUTINE_SUSPENDED
        val unit = Unit
        when (variant.toInt()) {
            0 -> {
                val item = value as DataSignal
                if (item is SignalBatch) {
                    CollectionFunctions.addAll(firstCapture as ArrayList<Any?>, item.result)
                } else if (item is SignalFailure) {
                    (secondCapture as LinkedHashSet<Any?>).add(item.key)
                } else if (item is SignalEnd) {
                    (thirdCapture as BooleanRef).element = true
                } else if (item !is SignalResult) {
                    // Any type other than SignalBatch, SignalFailure, SignalEnd or SignalResult stops here without being forwarded.
                    OutlinedThrows.n()
                    return null
                }
                // Only a suspension from the downstream call is passed back. Any other result of
                // that call is replaced with Unit.
                var outcome: Any? = unit
                val forwarded = (fourthCapture as FlowCollectorBridge).n(item, continuation)
                if (forwarded === suspended) {
                    outcome = forwarded
                }
                return outcome
            }
            1 -> {
                val jobRef = firstCapture as AnyObjectRef
                val frame: TransformLatestFrame
                // The continuation becomes this call's frame only when it is already a
                // TransformLatestFrame with the top bit of label set, and that bit is cleared.
                // Otherwise a new frame wraps the caller's continuation, so label starts at 0.
                if (continuation is TransformLatestFrame && (continuation.label and Int.MIN_VALUE) != 0) {
                    continuation.label = continuation.label - Int.MIN_VALUE
                    frame = continuation
                } else {
                    frame = TransformLatestFrame(this, continuation)
                }
                val frameResult = frame.result
                when (frame.label) {
                    0 -> {
                        jb1.I(frameResult)
                        val previous = jobRef.e as Job?
                        if (previous != null) {
                            previous.a(ChildCancelledException("Child of the scoped flow was cancelled"))
                            // The value is kept in the frame because the resume re-enters n, and
                            // label 1 reads it back into emitted.
                            frame.value = value
                            frame.label = 1
                            // If z does not suspend, control falls through to building the new
                            // block at once, with no resume.
                            if (previous.z(frame) === suspended) return suspended
                        }
                    }
                    1 -> {
                        emitted = frame.value
                        jb1.I(frameResult)
                    }
                    else -> {
                        OutlinedThrows.i("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The object ff.H returns for the TransformLatestBlock built from this value is
                // stored in jobRef.e, so the next emission finds it as previous. When there was no
                // previous, this runs on the first pass without suspending.
                jobRef.e = ff.H(secondCapture as CoroutineScope, null, TransformLatestBlock(thirdCapture as ChannelFlowTransformLatest, fourthCapture as FlowCollectorBridge, emitted, null), 1)
                return unit
            }
            2 -> {
                val enabled = value as Boolean
                val state = thirdCapture as ProvidedTextStyle
                val target = firstCapture as LegacyTextFieldState
                // The first path needs both a true value and a true target.b(). A false in either
                // one goes to af.B.
                if (enabled && target.b()) {
                    af.S(secondCapture as TextInputService, target, state.l(), fourthCapture as ImeOptions, state.b)
                } else {
                    af.B(target)
                }
                return unit
            }
            3 -> {
                val item = value as Interaction
                val thirdCounter = thirdCapture as IntRef
                val secondCounter = secondCapture as IntRef
                val firstCounter = firstCapture as IntRef
                // Counts can go below zero, and a flag is true only while its count is positive.
                // wh.D runs at most once per value, and only if some flag flipped. Two PressInteraction.Press
                // followed by one PressInteraction.Release leave the count at 1, so the PressInteraction.Release calls nothing.
                if (item is PressInteraction.Press) {
                    firstCounter.element++
                } else if (item is PressInteraction.Release) {
                    firstCounter.element--
                } else if (item is PressInteraction.Cancel) {
                    firstCounter.element--
                } else if (item is HoverInteraction.Enter) {
                    secondCounter.element++
                } else if (item is HoverInteraction.Exit) {
                    secondCounter.element--
                } else if (item is FocusInteraction.Focus) {
                    thirdCounter.element++
                } else if (item is FocusInteraction.Unfocus) {
                    thirdCounter.element--
                }
                val firstActive = firstCounter.element > 0
                val secondActive = secondCounter.element > 0
                val thirdActive = thirdCounter.element > 0
                val node = fourthCapture as DebugIndicationInstance
                var changed = false
                // Example: a Press then a Cancel take the first count from 0 to 1 and back to 0.
                // This sets t true and then false, and each of the two values calls wh.D.
                if (node.t != firstActive) {
                    node.t = firstActive
                    changed = true
                }
                if (node.u != secondActive) {
                    node.u = secondActive
                    changed = true
                }
                if (node.v != thirdActive) {
                    node.v = thirdActive
                    changed = true
                }
                if (changed) {
                    wh.D(node)
                }
                return unit
            }
            else -> {
                val frame: SysExFilterFrame
                if (continuation is SysExFilterFrame && (continuation.label and Int.MIN_VALUE) != 0) {
                    continuation.label = continuation.label - Int.MIN_VALUE
                    frame = continuation
                } else {
                    frame = SysExFilterFrame(this, continuation)
                }
                val frameResult = frame.result
                val frameLabel = frame.label
                if (frameLabel == 0) {
                    jb1.I(frameResult)
                    val downstream = fourthCapture as FlowCollectorBridge
                    val bytes = value as ByteArray
                    // Only the size and elements of what append returns are used. Each element is
                    // treated as one candidate message.
                    val messages = (firstCapture as SysExBuffer).append(bytes)
                    val count = messages.size
                    var index = 0
                    var match: Any? = null
                    // forward the first message that starts with the prefix and is not the port's own request
                    search@ while (index < count) {
                        val candidate = messages[index]
                        index++
                        val message = candidate as ByteArray
                        val echo = ff.D((secondCapture as MidiPortDescriptor).payload)
                        val prefix = thirdCapture as ByteArray
                        // A message shorter than the prefix cannot start with it. Skipping it also
                        // keeps message[position] below within range.
                        if (message.size < prefix.size) {
                            continue
                        }
                        val indices: Iterable<*> = ByteArrayFunctions.indices(prefix)
                        // An empty prefix has no indices, so it matches every message without any
                        // comparison. Example: with a 2-byte prefix, a 5-byte message whose first
                        // two bytes equal the prefix goes on to the echo test.
                        if (indices !is Collection<*> || !indices.isEmpty()) {
                            val iterator = indices.iterator()
                            while ((iterator as IntIterator).hasNext()) {
                                val position = (iterator as IntIterator).nextInt()
                                if (message[position] != prefix[position]) {
                                    // One differing byte moves the search to the next candidate
                                    // message.
                                    continue@search
                                }
                            }
                        }
                        // A message equal to the bytes ff.D returns for this port's payload is skipped,
                        // even when it matches the prefix.
                        if (Arrays.equals(message, echo)) {
                            continue
                        }
                        match = candidate
                        break
                    }
                    // With no match nothing is forwarded and Unit is returned. With a match, label
                    // 1 makes a resumed call go straight to returning Unit.
                    if (match != null) {
                        frame.label = 1
                        if (downstream.n(match, frame) === suspended) return suspended
                    }
                } else {
                    if (frameLabel != 1) {
                        OutlinedThrows.i("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    jb1.I(frameResult)
                }
                return unit
            }
        }
    }

    /**
     * Used for variants 0 to 3. Nothing checks that the captures fit the variant, so a mismatch
     * shows up only as a cast failure inside n.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, variant: Byte) {
        this.variant = variant
        firstCapture = first
        secondCapture = second
        thirdCapture = third
        fourthCapture = fourth
    }
}
