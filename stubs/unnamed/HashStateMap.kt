package unnamed

/** Stands for kotlinx.collections.immutable's PersistentHashMapBuilder (capacity = its root node, modCount). */
abstract class HashStateMap {
    @JvmField
    var capacity: Any? = null

    @JvmField
    var modCount: Int = 0

    abstract fun containsKey(key: Any?): Boolean

    abstract fun put(key: Any?, value: Any?): Any?
}
