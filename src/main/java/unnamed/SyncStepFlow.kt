/*
 * Carries out each kind's step for one emitted value. Kind 0 writes a boolean derived from a
 * stored predicate into a MutableState. Kind 1 drops values until its predicate first returns
 * false, then forwards everything downstream. Kind 2 turns sync signals into progress callbacks
 * and report lines. Any other kind, including kind 3 from the two-argument constructor, passes the
 * value to ContextSwitch.runUndispatched along with a DisplayReader. Kind 1 keeps its "already
 * matched" state in a Flag, so it lasts between emissions.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * DispatchingFlowCollector whose behaviour is chosen by kind. source, sink and channel hold different objects
 * per kind, so the casts in dispatch only hold for values built for that kind.
 */
class SyncStepFlow : DispatchingFlowCollector {
    val kind    : Byte
    val source  : Any
    val sink    : Any
    val channel : Any

    constructor(dispatcher: DispatchingFlowCollector, displayReader: CoroutineContext) : super() {
        kind    = 3
        source  = displayReader
        // sink holds the context elements derived once from displayReader, for use by the else
        // branch of dispatch.
        sink    = Flows.contextElements(displayReader)
        channel = DisplayReader(dispatcher, null, 6)
    }

    constructor(o: Any, o1: Any, o2: Any, b: Byte) : super() {
        kind = b
        source = o
        sink = o1
        channel = o2
    }

    override fun dispatch(emitted: Any?, continuation: Continuation<Any?>): Any? {
        @Suppress("UNCHECKED_CAST")
        when (kind.toInt()) {
            0 -> {
                // True reads the inputs' source and state and stores the predicate's Boolean;
                // false stores false without calling the predicate.
                val booleanValue = emitted as Boolean
                val inputs = sink as ToggleInputs
                (source as MutableState<Any?>).value =
                    if (booleanValue) ((channel as MutableState<*>).value as Function2<Any?, Any?, Any?>).invoke(inputs.source.read(), inputs.state.getValue()) as Boolean else false
                return Unit
            }
            // Labels: 1 resumes after forwarding once matched, 2 after the predicate suspended,
            // with the value kept in savedValue, and 3 after forwarding the first value that ends
            // the dropping.
            1 -> {
                val downstream = sink as DispatchingFlowCollector
                val matched = source as Flag
                var value = emitted
                // Reuse the caller's continuation when it is being resumed, otherwise start a new one
                val frame: FlowCollectContinuation2
                if (continuation is FlowCollectContinuation2 && (continuation.label and Int.MIN_VALUE) != 0) {
                    frame = continuation
                    frame.label -= Int.MIN_VALUE
                } else {
                    frame = FlowCollectContinuation2(this, continuation)
                }
                var obj = frame.result
                val label = frame.label
                if (label != 0) {
                    if (label == 1) {
                        Results.throwOnFailure(obj)
                        return Unit
                    }
                    if (label != 2) {
                        if (label != 3) {
                            CoroutineLog.fail("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        Results.throwOnFailure(obj)
                        return Unit
                    }
                    value = frame.savedValue
                    Results.throwOnFailure(obj)
                } else {
                    Results.throwOnFailure(obj)
                    // Once a value has passed, the flag stays true and every later value goes
                    // straight downstream without the predicate.
                    if (matched.value) {
                        frame.savedValue = null
                        frame.label = 1
                        if (downstream.dispatch(value, frame) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        return Unit
                    }
                    val predicate = channel as Function2<Any?, Any?, Any?>
                    frame.savedValue = value
                    frame.label = 2
                    obj = predicate.invoke(value, frame)
                    if (obj === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // A false predicate ends the dropping: the flag is set and this value is
                // forwarded. Example: with the predicate x < 3, inputs 1, 2, 5, 1 drop 1 and 2,
                // then forward 5 and 1.
                if (!(obj as Boolean)) {
                    matched.value = true
                    frame.savedValue = null
                    frame.label = 3
                    if (downstream.dispatch(value, frame) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            // Failures and creator mismatches become text lines in sink. SignalEnd is accepted
            // silently, and any other event is reported as an unhandled branch and returns null.
            2 -> {
                val event = emitted
                val list = sink  as ArrayList<String>
                val onProgress = source as Function1<Any?, Any?>
                if (event is SignalResult) {
                    onProgress.invoke(event.progress)
                } else if (event is SignalFailure) {
                    // The index is shown one-based: index 4 appears as "5: unreadable (...)".
                    list.add("${event.key.index + 1}: unreadable (${event.message})")
                } else if (event is SignalBatch) {
                    val items = event.result
                    val map   = channel as java.util.LinkedHashMap<Int, PresetInfo>
                    for (preset in items as Iterable<PresetInfo>) {
                        val key = preset.key
                        var instrumentName = preset.creator
                        val index = key.index
                        // Looks up the shipped preset with the same index and compares creators. A
                        // null on either side is shown as "(empty)" or "(none)", but only in the
                        // message.
                        val shipped = map[index]
                        var shippedName = shipped?.creator
                        if (!Checks.areEqual(instrumentName, shippedName)) {
                            val label = preset.name
                            if (instrumentName == null) instrumentName = "(empty)"
                            if (shippedName == null) shippedName = "(none)"
                            list.add("$label: instrument says \"$instrumentName\", app ships \"$shippedName\"")
                        }
                    }
                } else if (!Checks.areEqual(event, SignalEnd)) {
                    CoroutineLog.failNoBranch()
                    return null
                }
                return Unit
            }
            else -> {
                val context = source as CoroutineContext
                val emitter = channel as DisplayReader
                // COROUTINE_SUSPENDED is passed back unchanged so the caller suspends; any
                // finished result becomes Unit.
                val result = ContextSwitch.runUndispatched(context, emitted, sink, emitter, continuation)
                return if (result === COROUTINE_SUSPENDED) result else Unit
            }
        }
    }
}
