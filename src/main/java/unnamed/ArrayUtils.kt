/*
 * Static forms, for Java callers, of byte array joining, last byte and building an iterator from a
 * suspend block.
 */
package unnamed

/** Bridges R8's outlined array and sequence helpers to the Kotlin stdlib: concat (ByteArray plus), lastByte, iterate (iterator { }). */
object ArrayUtils {
    @JvmStatic
    fun concat(first: ByteArray, second: ByteArray): ByteArray = first + second

    @JvmStatic
    fun lastByte(data: ByteArray): Byte = data.last()

    @JvmStatic
    fun iterate(block: suspend SequenceScope<Any?>.() -> Unit): Iterator<Any?> = iterator(block)
}
