package unnamed

import androidx.compose.ui.input.pointer.PointerEventPass

/** Bridges Compose UI's PointerEventPass (Initial, Main, Final). */
typealias pt1 = PointerEventPass
