package unnamed

/** Stands for kotlinx.collections.immutable's PersistentHashMapBuilderEntriesIterator as Compose runtime copies it. */
abstract class StateMapStorage(@JvmField val backing: HashStateMap) {
    @JvmField
    var modifying: Boolean = false

    @JvmField
    var entries: Array<StateRecord> = emptyArray()

    @JvmField
    var currentIndex: Int = 0

    @JvmField
    var expectedModCount: Int = 0

    /** resetPath(keyHash, node, key, pathIndex) */
    abstract fun addEntry(hash: Int, node: Any?, key: Any?, pathIndex: Int)
}
