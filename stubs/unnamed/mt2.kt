package unnamed

/** Stands for kotlinx.coroutines.flow's ThrowingCollector. */
class mt2(@JvmField val a: Throwable)
