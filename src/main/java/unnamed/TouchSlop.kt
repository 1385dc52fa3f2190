package unnamed

import androidx.compose.foundation.gestures.awaitTouchSlopOrCancellation
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange

/** Bridges foundation's awaitTouchSlopOrCancellation as DragTracker calls it: a raw pointer id, the change and the over-slop handed to [recorder]. */
suspend fun AwaitPointerEventScope.awaitSlop(pointerId: Long, recorder: SlopRecorder): PointerInputChange? =
    awaitTouchSlopOrCancellation(PointerId(pointerId)) { change, overSlop -> recorder.onSlop(change, overSlop) }
