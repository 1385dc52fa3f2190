package unnamed

/** Bridges androidx.compose.runtime.saveable.SaverScope. */
typealias SaveContext = androidx.compose.runtime.saveable.SaverScope
