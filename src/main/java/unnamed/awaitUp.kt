package unnamed

import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Bridges Compose foundation's waitForUpOrCancellation(pass): the up change, or null when the gesture was cancelled. */
suspend fun awaitUp(scope: EventScope, pass: EventPhase): PointerInputChange? {
    val block: suspend EventScope.() -> PointerInputChange? = { waitForUpOrCancellation(pass) }
    return suspendCoroutineUninterceptedOrReturn { continuation -> block.startCoroutineUninterceptedOrReturn(scope, continuation) }
}
