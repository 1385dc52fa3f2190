package unnamed

/** Stands for androidx.core's handler executor. */
interface HandlerExecutor : java.util.concurrent.Executor
