package unnamed

/**
 * Stands for a merged lambda of Compose foundation's gesture code (tags 23 and 24), which
 * DataFetchContinuation case 3 hands to [TaskRunners.run] with [target]; stand-in.
 */
class DeferredCall(@JvmField val target: Any?, @JvmField val tag: Int)
