package unnamed

/** Bridges R8's outlined step of a data-class hashCode (CacheKey.java): `(hash + value.hashCode()) * multiplier`. */
object StringBuilderUtils {
    @JvmStatic
    fun mixHash(hash: Int, multiplier: Int, value: Any?): Int = (hash + (value?.hashCode() ?: 0)) * multiplier
}
