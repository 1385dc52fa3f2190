package unnamed

/** Stands for the Compose foundation function that runs a [TaskRunner] with two blocks (DataFetchContinuation case 3); stand-in. */
object TaskRunners {
    @JvmStatic
    fun run(runner: TaskRunner, first: DeferredCall, second: DeferredCall, continuation: ox): Any? =
        throw UnsupportedOperationException("stand-in for a library internal")
}
