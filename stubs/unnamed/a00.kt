package unnamed

/** Stands for the onCompletion action of kotlinx.coroutines.flow (a suspend lambda). */
abstract class a00 {
    abstract suspend fun f(collector: Any?, cause: Throwable?): Any?
}
