package unnamed

/** Bridges androidx.lifecycle.Lifecycle.State. */
typealias x01 = androidx.lifecycle.Lifecycle.State
