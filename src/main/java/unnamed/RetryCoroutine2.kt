package unnamed

/**
 * Loads the entry; a failure becomes a [RetryFailure] that carries the counter's value when
 * [refreshing], else [retryCount].
 */
suspend fun SyncSource.retryOnce(refreshing: Boolean, retryCount: Int): CategoryEntry {
    return try {
        CategoryEntry(load(refreshing), refreshing)
    } catch (error: Throwable) {
        val count = if (refreshing) this.retryCounter().read() else retryCount
        CategoryEntry(RetryFailure(error, count), refreshing)
    }
}

/** Updates the store and pairs the result with its hash and the retry count. */
suspend fun SyncSource.snapshotOnce(refreshing: Boolean, retryCount: Int): SnapshotResult {
    val snapshot = store.value.update(StoreUpdate(3, null))
    val count = if (refreshing) this.retryCounter().read() else retryCount
    // A null snapshot gets hash 0.
    return SnapshotResult(snapshot?.hashCode() ?: 0, count, snapshot)
}
