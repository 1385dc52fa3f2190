package unnamed

/** Stands for kotlinx.coroutines' DispatchException (internal there): wraps what a dispatcher threw. */
class WrappedException(cause: Throwable) : Exception(cause)
