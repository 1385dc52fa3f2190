package unnamed

/** Stands for androidx.collection MutableScatterMap as Compose runtime's ScopeMap uses it (metadata/keys/values are its slot arrays). */
class ScatterMultiMap {
    @JvmField var metadata: LongArray = LongArray(0)
    @JvmField var keys: Array<Any?> = arrayOf()
    @JvmField var values: Array<Any?> = arrayOf()

    fun get(key: Any?): Any? = throw UnsupportedOperationException("stand-in for a library internal")

    fun contains(key: Any?): Boolean = throw UnsupportedOperationException("stand-in for a library internal")

    fun remove(key: Any?): Any? = throw UnsupportedOperationException("stand-in for a library internal")

    fun removeValueAt(index: Int): Any? = throw UnsupportedOperationException("stand-in for a library internal")

    /** The slot of [key], or the bitwise inverse of the free slot it would take. */
    fun findInsertIndex(key: Any?): Int = throw UnsupportedOperationException("stand-in for a library internal")
}
