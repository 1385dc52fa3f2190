package unnamed

/** Stands for the stdlib's AbstractList.IteratorImpl (private there): walks a ReadOnlyList by index. */
open class ReadOnlyIterator(@JvmField val list: ReadOnlyList, kind: Byte) : Iterator<Any?> {
    @JvmField
    var index: Int = 0

    override fun hasNext(): Boolean = index < list.size

    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()
        return list[index++]
    }
}
