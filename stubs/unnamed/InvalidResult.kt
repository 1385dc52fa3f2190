package unnamed

/** Stands for androidx.datastore.core.UnInitialized (internal) under its second name in MappingFlowCollector. */
object InvalidResult : ResultWrapper(-1)
