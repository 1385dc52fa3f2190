package unnamed

/** Bridges kotlin.collections array functions: p0 = indexOf, u0 = plus, n0 = indices, i0 = copyOfRange, s0 = last. */
object ge {
    @JvmStatic
    fun p0(array: ByteArray, element: Byte): Int = array.indexOf(element)

    @JvmStatic
    fun u0(array: ByteArray, elements: ByteArray): ByteArray = array + elements

    @JvmStatic
    fun n0(array: ByteArray): IntRange = array.indices

    @JvmStatic
    fun i0(array: ByteArray, fromIndex: Int, toIndex: Int): ByteArray = array.copyOfRange(fromIndex, toIndex)

    @JvmStatic
    fun s0(array: ByteArray): Byte = array.last()
}
