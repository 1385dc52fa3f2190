package unnamed

/** Stands for the catch action of kotlinx.coroutines.flow (a suspend lambda). */
abstract class CatchAction {
    abstract suspend fun f(collector: FlowCollectorBridge, cause: Throwable): Any?
}
