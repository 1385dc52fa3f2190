package unnamed

/** Bridges androidx.compose.ui.unit.LayoutDirection. */
typealias ww0 = androidx.compose.ui.unit.LayoutDirection
