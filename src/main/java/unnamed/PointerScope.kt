package unnamed

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitTouchSlopOrCancellation
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.platform.ViewConfiguration

/** Bridges Compose UI's AwaitPointerEventScope and the gesture helpers the copied code calls on it. */
typealias PointerScope = AwaitPointerEventScope

/** The pointer-input node whose currentEvent the scope reads: the scope itself here. */
val PointerScope.node: PointerScope
    get() = this

/** viewConfiguration */
fun PointerScope.config(): ViewConfiguration? = viewConfiguration

/** awaitFirstDown() */
suspend fun PointerScope.awaitDown(): Track = awaitFirstDown()

/** awaitTouchSlopOrCancellation(pointerId), handing the change and the over-slop to [recorder]. */
suspend fun PointerScope.awaitSlop(pointerId: Long, recorder: SlopRecorder): Track? =
    awaitTouchSlopOrCancellation(PointerId(pointerId)) { change, overSlop -> recorder.onSlop(change, overSlop) }
