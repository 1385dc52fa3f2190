package unnamed

import androidx.compose.ui.geometry.Rect

/** Stands for Compose UI's Outline.Rectangle. */
abstract class RectangleOutline : ShapeOutline() {
    abstract val rect: Rect
}
