package unnamed

/** Stands for Kotlinx.coroutines' BufferedChannel (trySend gives the ChannelResult's raw state: a SendFailure when it failed). */
open class BufferedChannel(@JvmField val a: Int) {
    open fun trySend(element: Any?): Any? = throw UnsupportedOperationException("stand-in for a library internal")
}
