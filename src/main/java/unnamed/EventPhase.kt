package unnamed

import androidx.compose.ui.input.pointer.PointerEventPass

/** Bridges Compose UI's PointerEventPass under its renamed name. */
typealias EventPhase = PointerEventPass
