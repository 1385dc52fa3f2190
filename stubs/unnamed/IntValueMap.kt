package unnamed

/** Stands for androidx.collection's MutableObjectIntMap with its slot arrays (metadata, keys, values). */
class IntValueMap {
    @JvmField var metadata: LongArray = LongArray(0)
    @JvmField var keys: Array<Any?> = arrayOf()
    @JvmField var values: IntArray = IntArray(0)

    /**
     * Always throws here, while the library's removeValueAt removes the entry at that slot.
     */
    fun removeValueAt(index: Int): Unit = throw UnsupportedOperationException("stand-in for a library internal")
}
