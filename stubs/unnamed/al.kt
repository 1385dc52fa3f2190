package unnamed

/** Stands for Kotlinx.coroutines' BufferedChannel. */
open class al(@JvmField val a: Int)
