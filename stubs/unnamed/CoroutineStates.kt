package unnamed

/** Stands for kotlinx.coroutines' JobSupport state helpers (COMPLETING_WAITING_CHILDREN marker, unboxState). */
object CoroutineStates {
    @JvmField val COMPLETING_WAITING_CHILDREN: Any = Any()

    /**
     * Throws; kotlinx.coroutines unwraps an IncompleteStateBox here.
     */
    @JvmStatic
    fun unboxState(state: Any?): Any? = throw UnsupportedOperationException("stand-in for a library internal")
}
