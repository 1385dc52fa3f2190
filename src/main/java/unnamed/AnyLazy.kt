package unnamed

/** Bridges kotlin.Lazy of any value, as the copied code types it. */
typealias AnyLazy = Lazy<Any?>
