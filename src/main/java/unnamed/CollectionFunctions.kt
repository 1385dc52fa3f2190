/*
 * Static forms of standard collection functions for Java callers, each taking its receiver as an
 * argument.
 */
package unnamed

/** Bridges kotlin.collections functions as the copied code calls them, on a receiver passed first: firstOrNull, getOrNull, lastOrNull, drop, sorted, toList, plus, joinTo, addAll, getValue. */
object CollectionFunctions {
    @JvmStatic
    fun firstOrNull(list: List<*>): Any? = list.firstOrNull()

    /**
     * The index comes first. An index out of range, negative ones included, gives null.
     */
    @JvmStatic
    fun getOrNull(index: Int, list: List<*>): Any? = list.getOrNull(index)

    @JvmStatic
    fun lastOrNull(list: List<*>): Any? = list.lastOrNull()

    /**
     * A count larger than the size gives an empty list; a negative count throws.
     */
    @JvmStatic
    fun drop(count: Int, items: Iterable<*>): List<Any?> = items.drop(count)

    @JvmStatic
    fun <T : Comparable<T>> sorted(items: Iterable<T>): List<T> = items.sorted()

    @JvmStatic
    fun <T> toList(items: Iterable<T>): List<T> = items.toList()

    @JvmStatic
    fun plus(items: Collection<*>, element: Any?): List<Any?> = items + element

    /**
     * The separator and the other options keep their defaults, so the items are joined with ", "
     * and nothing around them.
     */
    @JvmStatic
    fun joinTo(items: Iterable<*>, buffer: StringBuilder, transform: (Any?) -> CharSequence, mask: Int): StringBuilder =
        items.joinTo(buffer, transform = transform)

    @JvmStatic
    fun addAll(collection: MutableCollection<Any?>, elements: Iterable<Any?>): Boolean = collection.addAll(elements)

    /**
     * Throws NoSuchElementException when the key is absent.
     */
    @JvmStatic
    fun getValue(key: Any?, map: Map<Any?, Any?>): Any? = map.getValue(key)
}
