package unnamed

/** Bridges kotlin.collections array functions: p0 = indexOf. */
object ge {
    @JvmStatic
    fun p0(array: ByteArray, element: Byte): Int = array.indexOf(element)
}
