package unnamed

/** Bridges kotlin.collections functions (firstOrNull, getOrNull, lastOrNull, drop, sorted, toList, plus, joinTo). */
object yp {
    @JvmStatic
    fun p0(list: List<*>): Any? = list.firstOrNull()

    @JvmStatic
    fun q0(index: Int, list: List<*>): Any? = list.getOrNull(index)

    @JvmStatic
    fun w0(list: List<*>): Any? = list.lastOrNull()

    @JvmStatic
    fun m0(count: Int, items: Iterable<*>): List<Any?> = items.drop(count)

    @JvmStatic
    fun <T : Comparable<T>> E0(items: Iterable<T>): List<T> = items.sorted()

    @JvmStatic
    fun <T> K0(items: Iterable<T>): List<T> = items.toList()

    @JvmStatic
    fun A0(items: Collection<*>, element: Any?): List<Any?> = items + element

    @JvmStatic
    fun t0(items: Iterable<*>, buffer: StringBuilder, transform: (Any?) -> CharSequence, mask: Int): StringBuilder =
        items.joinTo(buffer, transform = transform)
}
