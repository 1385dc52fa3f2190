/*
 * Every method here always throws UnsupportedOperationException, including Table's g; b starts
 * empty.
 */
package unnamed

/** Stands for Compose runtime's internal SlotReader (b = groups, a = its table). */
class SlotReader {
    /** Stands for the slot table the reader reads. */
    class Table {
        fun g(index: Int): Any? = throw UnsupportedOperationException("stand-in for a library internal")
    }

    @JvmField
    var b: IntArray = IntArray(0)

    @JvmField
    var a: Table = Table()

    fun j(index: Int): Boolean = throw UnsupportedOperationException("stand-in for a library internal")

    fun i(index: Int): Int = throw UnsupportedOperationException("stand-in for a library internal")

    fun p(index: Int, groups: IntArray): Any? = throw UnsupportedOperationException("stand-in for a library internal")

    fun h(index: Int, slot: Int): Any? = throw UnsupportedOperationException("stand-in for a library internal")

    fun d(index: Int): Boolean = throw UnsupportedOperationException("stand-in for a library internal")

    fun q(index: Int): Int = throw UnsupportedOperationException("stand-in for a library internal")

    fun a(index: Int): Int = throw UnsupportedOperationException("stand-in for a library internal")

    fun k(index: Int): Boolean = throw UnsupportedOperationException("stand-in for a library internal")
}
