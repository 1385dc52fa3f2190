package unnamed

/** Stands for Compose's outlined throwIllegalArgument. */
object RuntimeThrowHelpers {
    @JvmStatic
    fun c(message: String): Nothing = throw IllegalArgumentException(message)

    @JvmStatic
    fun b(message: String): Nothing = throw IllegalStateException(message)
}
