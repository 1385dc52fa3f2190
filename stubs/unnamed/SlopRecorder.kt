package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

/** Stands for the merged Compose gesture lambda (kind 3) that consumes the change at touch slop and records the over-slop in [point]. */
class SlopRecorder(private val point: TouchPoint, kind: Int) {
    fun onSlop(change: PointerInputChange, overSlop: Offset) {
        change.consume()
        point.value = (overSlop.x.toRawBits().toLong() shl 32) or (overSlop.y.toRawBits().toLong() and 0xffffffffL)
    }
}
