package unnamed

/** Bridges the outlined Compose precondition throw (PreconditionsKt.throwIllegalStateException). */
object nu1 {
    @JvmStatic
    fun b(message: String): Nothing = throw IllegalStateException(message)
}
