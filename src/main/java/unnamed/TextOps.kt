/*
 * take returns the first count characters, or the whole text when it is shorter; a negative count
 * throws IllegalArgumentException.
 */
package unnamed

/** Bridges R8's outlined `StringsKt.take`. */
object TextOps {
    @JvmStatic
    fun take(text: String, count: Int): String = text.take(count)
}
