package unnamed

/**
 * Stands for the stdlib's kotlin.collections.AbstractCollection as Java sees it: the read-only helpers of a
 * collection built on [size] and [iterator]; every mutator throws.
 */
abstract class AbstractCollectionBase {
    /**
     * Unlike kotlin.collections.AbstractCollection, which implements Collection and so Iterable,
     * this stub declares no supertype, so its instances cannot be passed where a Collection or
     * Iterable is expected.
     */
    abstract fun size(): Int

    abstract fun iterator(): Iterator<Any?>

    open fun isEmpty(): Boolean = size() == 0

    open fun contains(element: Any?): Boolean {
        val iterator = iterator()
        while (iterator.hasNext()) {
            if (iterator.next() == element) return true
        }
        return false
    }

    open fun containsAll(elements: Collection<*>): Boolean = elements.all { contains(it) }

    open fun toArray(): Array<Any?> {
        val result = arrayOfNulls<Any?>(size())
        val iterator = iterator()
        var index = 0
        while (iterator.hasNext()) result[index++] = iterator.next()
        return result
    }

    open fun <T> toArray(array: Array<T>): Array<T> = java.util.ArrayList<Any?>(toArray().asList()).toArray(array)

    open fun add(element: Any?): Boolean = throw UnsupportedOperationException("Operation is not supported for read-only collection")

    open fun addAll(elements: Collection<*>): Boolean = throw UnsupportedOperationException("Operation is not supported for read-only collection")

    open fun remove(element: Any?): Boolean = throw UnsupportedOperationException("Operation is not supported for read-only collection")

    open fun removeAll(elements: Collection<*>): Boolean = throw UnsupportedOperationException("Operation is not supported for read-only collection")

    open fun retainAll(elements: Collection<*>): Boolean = throw UnsupportedOperationException("Operation is not supported for read-only collection")

    open fun clear(): Unit = throw UnsupportedOperationException("Operation is not supported for read-only collection")

    override fun toString(): String {
        val builder = StringBuilder("[")
        val iterator = iterator()
        var first = true
        while (iterator.hasNext()) {
            if (!first) builder.append(", ")
            val element = iterator.next()
            builder.append(if (element === this) "(this Collection)" else element)
            first = false
        }
        return builder.append("]").toString()
    }
}
