package unnamed

/** Stands for androidx.datastore.core.Data (internal): a read value with its hash and version. */
class SnapshotResult(val hash: Int, version: Int, val value: Any?) : ResultWrapper(version)
