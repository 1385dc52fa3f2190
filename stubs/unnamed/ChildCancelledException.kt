package unnamed

import java.util.concurrent.CancellationException

/** Stands for kotlinx.coroutines.flow.internal.ChildCancelledException (cancels the previous block of transformLatest). */
class ChildCancelledException(message: String) : CancellationException(message)
