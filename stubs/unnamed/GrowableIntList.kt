package unnamed

/** Stands for androidx.collection MutableIntList as Compose runtime's PrioritySet uses it (content = its backing array). */
class GrowableIntList {
    /**
     * Every member but content throws here, while MutableIntList reads, writes, appends and
     * removes; content starts empty rather than sized by an initial capacity.
     */
    val size: Int get() = throw UnsupportedOperationException("stand-in for a library internal")

    @JvmField var content: IntArray = IntArray(0)

    fun get(index: Int): Int = throw UnsupportedOperationException("stand-in for a library internal")

    fun set(index: Int, value: Int): Int = throw UnsupportedOperationException("stand-in for a library internal")

    fun add(value: Int): Boolean = throw UnsupportedOperationException("stand-in for a library internal")

    fun removeAt(index: Int): Int = throw UnsupportedOperationException("stand-in for a library internal")
}
