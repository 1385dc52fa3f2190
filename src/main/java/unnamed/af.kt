/*
 * Static helpers. M names a MIDI device for messages and uses a fixed phrase when the info is
 * null. u collects through a wrapping collector and tells an upstream failure apart from one
 * thrown downstream. s attaches a suppressed exception to another.
 */
package unnamed

import android.media.midi.MidiDeviceInfo
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextInputService
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** A bag of outlined helpers: M names a MIDI device for messages (app); u is kotlinx.coroutines.flow's catchImpl (collects the upstream and returns what it threw, rethrowing what the downstream threw). */
object af {
    /** The device's readable name (describeMidiDevice) for log lines and errors. */
    @JvmStatic
    fun M(info: MidiDeviceInfo?): String = info?.describeMidiDevice() ?: "An unknown MIDI device"

    /** Collects [flow] into [collector]; returns the upstream's exception, or null when it completed. */
    @JvmStatic
    suspend fun u(flow: FlowBridge, collector: FlowCollectorBridge): Throwable? {
        // Records the exception that collector.n threw, so the catch below can tell it apart from
        // an upstream failure by identity.
        var fromDownstream: Throwable? = null
        try {
            flow.d(object : FlowCollectorBridge {
                override fun n(value: Any?, continuation: Continuation<Any?>?): Any? {
                    // The forwarding is wrapped in a suspend lambda so that a throw from
                    // collector.n is recorded whether it happens at once or after resuming.
                    val emit: suspend () -> Any? = {
                        try {
                            // collector.n receives the continuation directly; whatever it returns,
                            // a value or COROUTINE_SUSPENDED, is passed on unchanged.
                            suspendCoroutineUninterceptedOrReturn<Any?> { collector.n(value, it) }
                        } catch (e: Throwable) {
                            fromDownstream = e
                            throw e
                        }
                    }
                    // Starts the lambda on the given continuation without dispatching, returning
                    // its value or COROUTINE_SUSPENDED. The wrapper's n must therefore receive a
                    // non-null continuation, or the !! throws.
                    return emit.startCoroutineUninterceptedOrReturn(continuation!!)
                }
            })
        } catch (e: Throwable) {
            // The check is on identity, not type. The very object thrown downstream is rethrown,
            // while any other exception, including one that wraps or replaces it, is returned as
            // the upstream's.
            if (e === fromDownstream) throw e
            return e
        }
        return null
    }

    /** Throwable.addSuppressed */
    @JvmStatic
    fun s(error: Throwable, other: Throwable) {
        error.addSuppressed(other)
    }

    /** A Compose wrapper the copied wrapContent calls (identity unknown). */
    @JvmStatic
    fun g(value: ProvidedComposeValue, content: WrappedContent, nj: androidx.compose.runtime.Composer, changed: Int) {
        throw UnsupportedOperationException("stand-in for a library internal")
    }

    /** A Compose wrapper the copied wrapStyledContent calls (identity unknown). */
    @JvmStatic
    fun h(style: ProvidedTextStyle, content: WrappedContent, nj: androidx.compose.runtime.Composer, changed: Int) {
        throw UnsupportedOperationException("stand-in for a library internal")
    }

    /** startInputSession (Compose foundation text internal; stand-in). */
    @JvmStatic
    fun S(service: TextInputService, state: LegacyTextFieldState, value: Any?, options: ImeOptions, mapping: Any?): Unit = throw UnsupportedOperationException("stand-in for a library internal")

    /** endInputSession (Compose foundation text internal; stand-in). */
    @JvmStatic
    fun B(state: LegacyTextFieldState): Unit = throw UnsupportedOperationException("stand-in for a library internal")
}
