package unnamed

/** Stands for the onCompletion action of kotlinx.coroutines.flow (a suspend lambda). */
abstract class OnCompletionAction {
    abstract suspend fun f(collector: Any?, cause: Throwable?): Any?
}
