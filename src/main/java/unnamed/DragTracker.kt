package unnamed

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange

/**
 * Waits until the pointer [downTime] passes the slop, with [SlopRecorder] keeping the
 * slop in [velocity], and tells whether that became a drag, an up or a cancel.
 *
 * @see DragResult
 */
internal suspend fun AwaitPointerEventScope.DragTracker(
    downTime: Long,
    velocity: TouchPoint,
): DragResult {
    val runDragResult = awaitSlop(downTime, SlopRecorder(velocity, 3))
    // 9205357640488583168 is the packed value whose two halves are both NaN (0x7FC00000)
    if (runDragResult != null && (velocity.value and 0x7fffffff7fffffffL) != 9205357640488583168L) {
        // A drag needs both a slop result and a recorded velocity that is not NaN in both halves.
        return DragResult.Drag
    }
    val servoticine = Lists.first(currentEvent.changes) as PointerInputChange
    return if (CoroutineUtil.isValid(servoticine)) {
        servoticine.consume()
        DragResult.Up
    } else {
        DragResult.Cancel
    }
}

/**
 * Waits for the next down that comes at least 40 ms after [firstUp] and returns it.
 */
internal suspend fun AwaitPointerEventScope.SecondDownTracker(firstUp: PointerInputChange): PointerInputChange {
    // For example, a first up at 1000 ms ignores downs before 1040 ms.
    val minUptime = 40L + firstUp.uptimeMillis
    var change: PointerInputChange
    do {
        change = awaitFirstDown()
    } while (change.uptimeMillis < minUptime)
    return change
}
