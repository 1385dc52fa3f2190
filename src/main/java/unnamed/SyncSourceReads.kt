/*
 * Both functions pick the data version the same way: the counter is read afresh when requireLock
 * is set, otherwise the preLockVersion passed in is used. retryOnce returns the snapshot or an
 * ErrorResult as the first element, with requireLock echoed as the second.
 */
package unnamed

/**
 * Loads the entry; a failure becomes a read failure that carries the data version read under the lock when
 * [requireLock], else [preLockVersion].
 */
suspend fun SyncSource.retryOnce(requireLock: Boolean, preLockVersion: Int): Pair<Any, Boolean> {
    return try {
        Pair(snapshot(requireLock), requireLock)
    } catch (error: Throwable) {
        val version = if (requireLock) this.counter().current() else preLockVersion
        Pair(ErrorResult(error, version), requireLock)
    }
}

/** Updates the store and pairs the result with its hash and the data version. */
suspend fun SyncSource.snapshotOnce(requireLock: Boolean, preLockVersion: Int): SnapshotResult {
    val snapshot = store.value.update(StoreUpdate(3, null))
    val version = if (requireLock) this.counter().current() else preLockVersion
    // A null snapshot gets hash 0.
    return SnapshotResult(snapshot?.hashCode() ?: 0, version, snapshot)
}
