package unnamed

import androidx.compose.ui.input.pointer.AwaitPointerEventScope

/** Bridges Compose UI's AwaitPointerEventScope under its renamed name. */
typealias EventScope = AwaitPointerEventScope
