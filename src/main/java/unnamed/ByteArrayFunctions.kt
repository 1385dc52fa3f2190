/*
 * Static forms of standard byte array functions for Java callers, each taking the array as the
 * first argument.
 */
package unnamed

/** Bridges kotlin.collections functions on a ByteArray passed first: indexOf, plus, indices, copyOfRange, last. */
object ByteArrayFunctions {
    @JvmStatic
    fun indexOf(array: ByteArray, element: Byte): Int = array.indexOf(element)

    @JvmStatic
    fun plus(array: ByteArray, elements: ByteArray): ByteArray = array + elements

    @JvmStatic
    fun indices(array: ByteArray): IntRange = array.indices

    @JvmStatic
    fun copyOfRange(array: ByteArray, fromIndex: Int, toIndex: Int): ByteArray = array.copyOfRange(fromIndex, toIndex)

    @JvmStatic
    fun last(array: ByteArray): Byte = array.last()
}
