package unnamed

/** Stands for androidx.datastore.core.State (internal): the state of a DataStore's in-memory cache. */
sealed class ResultWrapper(val version: Int)
