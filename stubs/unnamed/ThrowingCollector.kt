package unnamed

/** Stands for kotlinx.coroutines.flow's ThrowingCollector. */
class ThrowingCollector(@JvmField val a: Throwable)
