/*
 * Hash and toString helpers for data classes.
 */
package unnamed

/** Bridges R8's outlined steps of a data class: a hashCode step (CacheKey.java), `(hash + value.hashCode()) * multiplier`, and a toString step. */
object StringBuilderUtils {
    /**
     * A null value adds 0; for example, mixHash(0, 31, "a") is (0 + 97) × 31 = 3007, and Int
     * overflow wraps.
     */
    @JvmStatic
    fun mixHash(hash: Int, multiplier: Int, value: Any?): Int = (hash + (value?.hashCode() ?: 0)) * multiplier

    /** A data-class toString step: appends a, b, c and d. */
    @JvmStatic
    fun appendFields(builder: StringBuilder, a: Int, b: String, c: Int, d: String) {
        builder.append(a).append(b).append(c).append(d)
    }
}
