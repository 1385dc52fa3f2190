package unnamed

/** Bag of outlined helpers; here describeState, the class name used in log lines. */
object CoroutineSupport {
    @JvmStatic
    fun describeState(state: Any): String = state::class.java.simpleName
}
