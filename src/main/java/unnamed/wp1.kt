package unnamed

/** Bridges androidx.compose.runtime.MutableState. */
typealias wp1 = androidx.compose.runtime.MutableState<Any?>
