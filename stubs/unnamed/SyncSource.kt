package unnamed

/**
 * Stands for androidx.datastore.core.DataStoreImpl (internal) as EventRouter kind 3 uses it:
 * [state] is its in-memory cache, [sync] is readDataAndUpdateCache.
 */
abstract class SyncSource {
    abstract val state: Cache

    abstract suspend fun sync(force: Boolean): Any?

    interface Cache {
        fun current(): ResultWrapper
    }
}
