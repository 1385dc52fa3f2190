package unnamed

/** Bridges androidx.lifecycle.Lifecycle.State. */
typealias LifecyclePhase = androidx.lifecycle.Lifecycle.State
