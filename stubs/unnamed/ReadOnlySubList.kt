package unnamed

/** Stands for the stdlib's AbstractList.SubList (private there): a read-only view of [fromIndex, toIndex). */
@Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class ReadOnlySubList(private val list: ReadOnlyList, private val fromIndex: Int, toIndex: Int) : java.util.AbstractList<Any?>() {
    private val count: Int = toIndex - fromIndex

    init {
        // fromIndex above toIndex gives IndexOutOfBoundsException here, IllegalArgumentException
        // in the stdlib.
        if (fromIndex < 0 || toIndex > list.size || fromIndex > toIndex) {
            throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: ${list.size}")
        }
    }

    override val size: Int
        get() = count

    override fun get(index: Int): Any? {
        if (index < 0 || index >= count) throw IndexOutOfBoundsException("index: $index, size: $count")
        return list[fromIndex + index]
    }
}
