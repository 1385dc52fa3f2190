package unnamed

/** Stands for protobuf's SmallSortedMap as its entry iterator reads it (entryList, overflowEntries, checkMutable, removeAt). */
abstract class EntryMap {
    @JvmField
    val entryList: MutableList<Map.Entry<Any?, Any?>> = ArrayList()

    @JvmField
    val overflowEntries: MutableMap<Any?, Any?> = java.util.TreeMap()

    abstract fun checkMutable()

    abstract fun removeAt(index: Int): Any?

    companion object {
        // Here one shared static limit serves every map, while each protobuf SmallSortedMap holds
        // its own final maxArraySize, set when it is made.
        @JvmField
        var maxArraySize: Int = 16
    }
}
