package unnamed

/** Stands for a Compose UI outlined throw. */
object UiThrowHelpers {
    @JvmStatic
    fun a(): Nothing = throw IllegalStateException()

    @JvmStatic
    fun b(message: String): Nothing = throw IllegalArgumentException(message)
}
