package unnamed

/** Stands for kotlinx.coroutines' JobSupport (invokeOnCompletion). */
abstract class JobImpl : RecomposeHandle {
    abstract fun onComplete(handler: CompletionWrapper): Any?
}
