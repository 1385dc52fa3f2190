package unnamed

import androidx.compose.ui.input.pointer.PointerEvent

/** Stands for an unidentified Compose pointer predicate UntilFlowCollector reports on (guess: no pointer is down). */
internal fun isIdle(event: PointerEvent): Boolean = event.changes.none { it.pressed }
