/*
 * Extension functions on Job that forward to isActive, cancel and join under short names.
 */
package unnamed

import kotlinx.coroutines.Job
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Bridges kotlinx's Job members under the names the copied code calls them by: b = isActive, a = cancel(cause), z = join in compiled form. */

fun Job.b(): Boolean = isActive

/**
 * A null cause cancels with kotlinx's default CancellationException.
 */
fun Job.a(cause: java.util.concurrent.CancellationException?) = cancel(cause)

/** join(), called with an explicit continuation; returns COROUTINE_SUSPENDED when it suspends. */
fun Job.z(continuation: Continuation<Any?>): Any? {
    // join suspends until the job completes. It is wrapped so a caller without suspend support can
    // supply its own continuation.
    val join: suspend () -> Unit = { join() }
    return join.startCoroutineUninterceptedOrReturn(continuation)
}
