package unnamed

/** Stands for androidx.datastore.core.Final (internal): the DataStore is closed. */
class IdleState(val cause: Throwable) : ResultWrapper(Int.MAX_VALUE)
