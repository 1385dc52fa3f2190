package unnamed

/** Stands for the stdlib's AbstractList.ListIteratorImpl (private there): a read-only list iterator from [start]. */
class ReadOnlyListIterator(list: ReadOnlyList, start: Int) : ReadOnlyIterator(list, 0), ListIterator<Any?> {
    init {
        if (start < 0 || start > list.size) throw IndexOutOfBoundsException("index: $start, size: ${list.size}")
        index = start
    }

    override fun hasPrevious(): Boolean = index > 0

    override fun nextIndex(): Int = index

    override fun previous(): Any? {
        if (!hasPrevious()) throw NoSuchElementException()
        return list[--index]
    }

    override fun previousIndex(): Int = index - 1
}
