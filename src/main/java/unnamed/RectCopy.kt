package unnamed

import androidx.compose.ui.geometry.Rect

/** Bridges Compose UI's Rect.copy(left = , right = ) as the copied code calls its compiled default form (an unused top, the default mask). */
fun Rect.Companion.copyHorizontal(rect: Rect, left: Float, right: Float, unused: Float, mask: Int): Rect =
    rect.copy(left = left, right = right)
