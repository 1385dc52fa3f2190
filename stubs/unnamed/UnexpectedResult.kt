package unnamed

/** Stands for androidx.datastore.core.UnInitialized (internal): nothing read yet. */
object UnexpectedResult : ResultWrapper(-1)
