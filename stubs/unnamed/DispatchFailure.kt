package unnamed

/** Stands for kotlinx.coroutines' DispatchException (originalCause = the dispatcher's failure). */
class DispatchFailure(@JvmField val originalCause: Throwable) : RuntimeException(originalCause)
