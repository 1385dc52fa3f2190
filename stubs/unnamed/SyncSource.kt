package unnamed

/**
 * Stands for androidx.datastore.core.DataStoreImpl (internal) as EventRouter kind 3 uses it:
 * [state] is its in-memory cache, [sync] is readDataAndUpdateCache; [store] is its storage connection.
 */
abstract class SyncSource {
    abstract val state: Cache

    abstract suspend fun sync(force: Boolean): Any?

    /** readDataOrHandleCorruption(force): content is the value read. */
    abstract suspend fun snapshot(force: Boolean): Snapshot

    /** The coordinator whose current() is the data version. */
    abstract fun counter(): Counter

    interface Snapshot {
        val content: Any?
    }

    interface Counter {
        fun current(): Int
    }

    abstract val store: Lazy<Storage>

    interface Storage {
        suspend fun update(block: Any?): Any?
    }

    interface Cache {
        fun current(): ResultWrapper
    }
}
