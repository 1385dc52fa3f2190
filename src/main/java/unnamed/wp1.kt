package unnamed

/** Bridges androidx.compose.runtime.MutableState. */
typealias wp1 = androidx.compose.runtime.MutableState<Any?>

/** mutableStateOf(value, policy), as the copied code constructs the state (ParcelableSnapshotMutableState). */
fun wp1(value: Any?, policy: androidx.compose.runtime.SnapshotMutationPolicy<Any?>): wp1 =
    androidx.compose.runtime.mutableStateOf(value, policy)
