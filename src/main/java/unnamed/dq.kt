package unnamed

/** Bridges kotlin.collections functions: g0 = addAll(Iterable). */
object dq {
    @JvmStatic
    fun g0(collection: MutableCollection<Any?>, elements: Iterable<Any?>): Boolean = collection.addAll(elements)
}
