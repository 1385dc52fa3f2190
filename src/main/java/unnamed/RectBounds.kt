package unnamed

import androidx.compose.ui.geometry.Rect

/** Bridges Compose UI's Rect (ZERO = Rect.Zero; copyHorizontal = copy with new left and right). */
typealias RectBounds = Rect

val Rect.Companion.ZERO: Rect get() = Rect.Zero

/** Rect.copy(left = [left], right = [right]); the last two arguments are the compiled default mask. */
fun Rect.Companion.copyHorizontal(rect: Rect, left: Float, right: Float, unused: Float, mask: Int): Rect =
    rect.copy(left = left, right = right)
