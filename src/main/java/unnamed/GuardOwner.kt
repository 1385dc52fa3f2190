package unnamed

/** Bridges Compose foundation's MutatePriority. */
typealias GuardOwner = androidx.compose.foundation.MutatePriority
