package unnamed

/**
 * Loads the entry; a failure becomes a read failure that carries the counter's value when
 * [refreshing], else [retryCount].
 */
suspend fun SyncSource.retryOnce(refreshing: Boolean, retryCount: Int): Pair<Any, Boolean> {
    return try {
        Pair(snapshot(refreshing), refreshing)
    } catch (error: Throwable) {
        val count = if (refreshing) this.counter().current() else retryCount
        Pair(ErrorResult(error, count), refreshing)
    }
}

/** Updates the store and pairs the result with its hash and the retry count. */
suspend fun SyncSource.snapshotOnce(refreshing: Boolean, retryCount: Int): SnapshotResult {
    val snapshot = store.value.update(StoreUpdate(3, null))
    val count = if (refreshing) this.counter().current() else retryCount
    // A null snapshot gets hash 0.
    return SnapshotResult(snapshot?.hashCode() ?: 0, count, snapshot)
}
