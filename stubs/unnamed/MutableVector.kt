package unnamed

/** Stands for Compose runtime's MutableVector (e = content, g = size, g() = clear, b = add). */
class MutableVector(content: Array<*>) {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    var e: Array<Any?> = content as Array<Any?>

    @JvmField
    var g: Int = 0

    fun g() {
        java.util.Arrays.fill(e, 0, g, null)
        g = 0
    }

    fun b(element: Any?) {
        if (g == e.size) e = e.copyOf(maxOf(16, g * 2))
        e[g++] = element
    }
}
