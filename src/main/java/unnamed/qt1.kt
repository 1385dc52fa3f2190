package unnamed

import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException

/** Bridges Compose UI's PointerEventTimeoutCancellationException under its renamed name. */
typealias qt1 = PointerEventTimeoutCancellationException
