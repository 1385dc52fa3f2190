package unnamed

/** Bridges Compose's State. */
typealias qd1 = androidx.compose.runtime.State<Any?>
