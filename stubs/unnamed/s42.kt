package unnamed

/** Stands for androidx.core's handler executor. */
interface s42 : java.util.concurrent.Executor
