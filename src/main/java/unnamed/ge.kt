package unnamed

/** Bridges kotlin.collections array functions: p0 = indexOf, u0 = plus, n0 = indices. */
object ge {
    @JvmStatic
    fun p0(array: ByteArray, element: Byte): Int = array.indexOf(element)

    @JvmStatic
    fun u0(array: ByteArray, elements: ByteArray): ByteArray = array + elements

    @JvmStatic
    fun n0(array: ByteArray): IntRange = array.indices
}
