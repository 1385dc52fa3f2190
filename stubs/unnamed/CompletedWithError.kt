package unnamed

/** Stands for kotlinx.coroutines' CompletedExceptionally (a coroutine state that failed with [cause]). */
open class CompletedWithError(@JvmField val cause: Throwable, handled: Boolean)
