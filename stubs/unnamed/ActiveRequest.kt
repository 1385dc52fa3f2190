package unnamed

import kotlinx.coroutines.CancellableContinuation

/** Stands for Material3's SnackbarDataImpl: the shown request and the continuation that dismissing it resumes. */
class ActiveRequest<T>(val request: ExclusiveRequest<*>, val continuation: CancellableContinuation<T>)
