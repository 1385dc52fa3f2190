package unnamed

/** A load that failed with [message]. */
class LoadFailure(@JvmField val message: String) : LoadResult()
