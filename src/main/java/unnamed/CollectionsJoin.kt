/*
 * Static forwards that let Java callers use Kotlin collection extensions. Each one passes its
 * arguments straight to the stdlib call, except joinToString. There, each set bit of mask swaps in
 * a default: mask 5 joins with ", " and no postfix but keeps the given prefix, which then must be
 * non-null or the !! throws.
 */
package unnamed

/** Bridges R8's outlined collection helpers to the Kotlin stdlib: joinToString, plus, getOrNull, elementOrNull (firstOrNull). */
object CollectionsJoin {
    /** The first element, or null for an empty list. */
    @JvmStatic
    fun elementOrNull(list: List<*>): Any? = list.firstOrNull()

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

    /** Kotlin's `plus(element)` on a collection: a new list with [element] appended. */
    @JvmStatic
    fun plus(items: Collection<*>, element: Any?): ArrayList<Any?> = ArrayList<Any?>(items.size + 1).apply {
        // Capacity is the source size plus one, so the append never grows the list, and items
        // itself is left unchanged.
        addAll(items)
        add(element)
    }

    /** Kotlin's `getOrNull(index)`, with the index first. */
    @JvmStatic
    fun getOrNull(index: Int, items: List<*>): Any? = items.getOrNull(index)
}
