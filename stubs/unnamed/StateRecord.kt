package unnamed

/** Stands for kotlinx.collections.immutable's TrieNodeBaseIterator (values = the node's buffer, index). */
open class StateRecord {
    @JvmField
    var values: Array<Any?> = emptyArray()

    @JvmField
    var index: Int = 0
}
