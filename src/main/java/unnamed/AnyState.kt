package unnamed

/** Bridges Compose's State of any value, as the copied code types it. */
typealias AnyState = androidx.compose.runtime.State<Any?>
