package unnamed

/** Bridges kotlin.collections getValue(map, key). */
object u51 {
    @JvmStatic
    fun V(key: Any?, map: Map<Any?, Any?>): Any? = map.getValue(key)
}
