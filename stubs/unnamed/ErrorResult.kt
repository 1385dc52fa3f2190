package unnamed

/** Stands for androidx.datastore.core.ReadException (internal): a failed read. */
class ErrorResult(val cause: Throwable, version: Int) : ResultWrapper(version)
