package unnamed

import androidx.compose.ui.input.pointer.PointerEventPass

/** Bridges Compose UI's PointerEventPass. */
typealias PointerPass = PointerEventPass
