package unnamed

/** Bridges androidx.compose.runtime.MutableState of any value, as the copied code types it. */
typealias AnyMutableState = androidx.compose.runtime.MutableState<Any?>

/** mutableStateOf(value, policy), as the copied code constructs the state (ParcelableSnapshotMutableState). */
fun AnyMutableState(value: Any?, policy: androidx.compose.runtime.SnapshotMutationPolicy<Any?>): AnyMutableState =
    androidx.compose.runtime.mutableStateOf(value, policy)
