package unnamed

/** Bridges R8's outlined throw of an IllegalStateException. */
object StateErrors {
    @JvmStatic
    fun throwIllegalState(message: String): Nothing = throw IllegalStateException(message)
}
