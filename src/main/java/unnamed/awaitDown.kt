/*
 * Waits on the given pointer scope for the first down event, honouring requireUnconsumed and the
 * pass, and returns that change.
 */
package unnamed

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Bridges Compose foundation's awaitFirstDown(requireUnconsumed, pass) on a pointer scope passed as an argument. */
suspend fun awaitDown(
    scope: AwaitPointerEventScope,
    requireUnconsumed: Boolean = true,
    pass: PointerEventPass = PointerEventPass.Main,
): PointerInputChange {
    // awaitFirstDown needs the scope as its receiver, so it is wrapped in a receiver lambda.
    val block: suspend AwaitPointerEventScope.() -> PointerInputChange = { awaitFirstDown(requireUnconsumed, pass) }
    // Starts that lambda on this call's own continuation, so its result or suspension becomes this
    // function's, without a new coroutine.
    return suspendCoroutineUninterceptedOrReturn { continuation -> block.startCoroutineUninterceptedOrReturn(scope, continuation) }
}
