package unnamed

/** A progress report of a listing (MappingFlowCollector classId 1 passes it on as it is). */
interface ProgressValue
