package unnamed

/** Stands for Compose runtime's internal constants and errors (e = the reference key object, b = composeRuntimeError). */
object RuntimeInternals {
    @JvmField
    val e: Any = Any()

    @JvmStatic
    fun b(message: String) {
        throw IllegalStateException(message)
    }
}
