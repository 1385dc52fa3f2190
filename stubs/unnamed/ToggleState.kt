package unnamed

/** Stands for a Compose-internal state LambdaDispatcher case 2 disposes; BranchSelector reads its enabled state (NavHost's isPop). Unidentified. */
open class ToggleState(@JvmField val enabled: androidx.compose.runtime.State<Any?>)
