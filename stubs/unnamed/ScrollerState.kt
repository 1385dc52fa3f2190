package unnamed

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.geometry.Rect

/**
 * Stands for foundation's TextFieldScrollerPosition: offset is its scroll offset state; update(orientation, cursorRect,
 * containerSize, textFieldSize) follows the cursor.
 */
class ScrollerState(@JvmField val offset: Reading) {
    fun update(orientation: Orientation, cursorRect: Rect, containerSize: Int, textFieldSize: Int): Unit =
        throw UnsupportedOperationException("stand-in for a library internal")

    /** Stands for the offset's state as the copied code reads it (current = its value, in whole pixels). */
    interface Reading {
        fun current(): Int
    }
}
