/*
 * Waits on the given pointer scope, in the given pass, until the pointer goes up or the gesture is
 * cancelled.
 */
package unnamed

import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Bridges Compose foundation's waitForUpOrCancellation(pass): the up change, or null when the gesture was cancelled. */
suspend fun awaitUp(scope: AwaitPointerEventScope, pass: PointerEventPass): PointerInputChange? {
    val block: suspend AwaitPointerEventScope.() -> PointerInputChange? = { waitForUpOrCancellation(pass) }
    // Runs the receiver lambda on the current continuation, so the up change, a null, or a
    // suspension comes straight back to the caller.
    return suspendCoroutineUninterceptedOrReturn { continuation -> block.startCoroutineUninterceptedOrReturn(scope, continuation) }
}
