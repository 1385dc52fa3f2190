package unnamed

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Dispatcher whose behaviour is chosen by kind. source, sink and channel hold different objects
 * per kind, so the casts in dispatch only hold for values built for that kind.
 */
class SyncStepFlow : Dispatcher {
    val kind    : Byte
    val source  : Any
    val sink    : Any
    val channel : Any

    /**
     * Builds the kind 3 variant. It falls to the else branch of dispatch and runs the downstream
     * undispatched in displayReader's context.
     */
    constructor(dispatcher: Dispatcher, displayReader: CoroutineContext) : super() {
        kind    = 3
        source  = displayReader
        sink    = Flows.contextElements(displayReader)
        channel = DisplayReader(dispatcher, null, 6)
    }

    constructor(o: Any, o1: Any, o2: Any, b: Byte) : super() {
        kind = b
        source = o
        sink = o1
        channel = o2
    }

    override fun dispatch(h: Any?, ox1: Continuation<Any?>): Any? {
        @Suppress("UNCHECKED_CAST")
        when (kind.toInt()) {
            // Kind 0: a false input always writes false. A true input writes the stored function
            // applied to the current source reading and the current state.
            0 -> {
                val booleanValue = h as Boolean
                val zu = sink as ToggleInputs
                (source as MutableState<Any?>).value =
                    if (booleanValue) ((channel as MutableState<*>).value as Function2<Any?, Any?, Any?>).invoke(zu.source.read(), zu.state.getValue()) as Boolean else false
                return Unit
            }
            // Kind 1 is a resumable state machine. Label 0 is the first entry. Labels 1 and 3
            // resume after a sink call. Label 2 resumes after the predicate call and reads its
            // value back from savedValue.
            1 -> {
                val ze  = sink  as Dispatcher
                val s   = source as Flag
                var value = h
                // Reuse the caller's continuation when it is being resumed, otherwise start a new one
                val lf: FlowCollectContinuation2
                if (ox1 is FlowCollectContinuation2 && (ox1.label and Int.MIN_VALUE) != 0) {
                    lf = ox1
                    lf.label -= Int.MIN_VALUE
                } else {
                    lf = FlowCollectContinuation2(this, ox1)
                }
                var obj = lf.result
                val k = lf.label
                if (k != 0) {
                    if (k == 1) {
                        Results.throwOnFailure(obj)
                        return Unit
                    }
                    if (k != 2) {
                        if (k != 3) {
                            CoroutineLog.fail("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        Results.throwOnFailure(obj)
                        return Unit
                    }
                    value = lf.savedValue
                    Results.throwOnFailure(obj)
                } else {
                    Results.throwOnFailure(obj)
                    // Once the flag is set, every later value goes straight to the sink without
                    // the predicate being called.
                    if (s.value) {
                        lf.savedValue = null
                        lf.label = 1
                        if (ze.dispatch(value, lf) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        return Unit
                    }
                    val vi = channel as Function2<Any?, Any?, Any?>
                    // The value must survive a suspended predicate call, so it is kept in the
                    // continuation rather than in a local.
                    lf.savedValue = value
                    lf.label = 2
                    obj = vi.invoke(value, lf)
                    if (obj === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // The first value for which the predicate returns false sets the flag and is
                // forwarded. All later values take the shortcut above.
                if (!(obj as Boolean)) {
                    s.value = true
                    lf.savedValue = null
                    lf.label = 3
                    if (ze.dispatch(value, lf) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            // Kind 2 turns read events into report lines. Progress is passed to the callback.
            // Failures and mismatches are appended to the list. ReadDone adds nothing.
            2 -> {
                val nn   = h
                val list = sink  as ArrayList<String>
                val arr  = source as Function1<Any?, Any?>
                if (nn is SignalResult) {
                    arr.invoke(nn.progress)
                } else if (nn is SignalFailure) {
                    // Slot indexes are zero-based but printed one-based: index 0 prints as "1:
                    // unreadable (...)".
                    list.add("${nn.key.index + 1}: unreadable (${nn.message})")
                } else if (nn is SignalBatch) {
                    val a1    = nn.result
                    val map   = channel as java.util.LinkedHashMap<Int, PresetInfo>
                    for (yv in a1 as Iterable<PresetInfo>) {
                        val a2 = yv.key
                        var d = yv.creator
                        val b  = a2.index
                        val yv2 = map[b]
                        var d1  = yv2?.creator
                        // Only entries whose value differs from the shipped entry for the same
                        // slot index are reported. A missing shipped entry compares as null.
                        if (!Checks.areEqual(d, d1)) {
                            val b1 = yv.name
                            if (d  == null) d  = "(empty)"
                            if (d1 == null) d1 = "(none)"
                            list.add("$b1: instrument says \"$d\", app ships \"$d1\"")
                        }
                    }
                } else if (!Checks.areEqual(nn, SignalEnd)) {
                    CoroutineLog.failNoBranch()
                    return null
                }
                return Unit
            }
            else -> {
                // Every kind other than 0, 1 and 2 takes this branch.
                val arr  = source as CoroutineContext
                val dr   = channel as DisplayReader
                val o2 = ContextSwitch.runUndispatched(arr, h, sink, dr, ox1)
                return if (o2 === COROUTINE_SUSPENDED) o2 else Unit
            }
        }
    }
}
