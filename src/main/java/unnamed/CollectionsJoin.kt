package unnamed

/** Bridges R8's outlined collection helpers to the Kotlin stdlib; here joinToString. */
object CollectionsJoin {
    /**
     * Kotlin's `joinToString` with its default mask: bits 0, 1 and 2 of [mask] take the default
     * separator, prefix and postfix; limit and truncation stay at their defaults.
     */
    @JvmStatic
    fun joinToString(
        items: Iterable<*>,
        separator: CharSequence?,
        prefix: CharSequence?,
        postfix: CharSequence?,
        transform: ((Any?) -> CharSequence)?,
        mask: Int
    ): String = items.joinToString(
        separator = if (mask and 1 != 0) ", " else separator!!,
        prefix = if (mask and 2 != 0) "" else prefix!!,
        postfix = if (mask and 4 != 0) "" else postfix!!,
        transform = transform
    )
}
