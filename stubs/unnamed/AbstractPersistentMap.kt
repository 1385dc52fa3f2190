package unnamed

/** Stands for kotlinx.collections.immutable's PersistentHashMap as Compose runtime copies it: the root trie and the size; lookups by key. */
abstract class AbstractPersistentMap(@JvmField val root: TrieNode, @JvmField val size: Int) {
    /**
     * Every lookup here throws, while the library map answers from its trie.
     */
    open fun containsKey(key: Any?): Boolean = throw UnsupportedOperationException("stand-in for a library internal")

    open fun containsValue(value: Any?): Boolean = throw UnsupportedOperationException("stand-in for a library internal")

    open fun get(key: Any?): Any? = throw UnsupportedOperationException("stand-in for a library internal")

    open fun getOrDefault(key: Any?, defaultValue: Any?): Any? = throw UnsupportedOperationException("stand-in for a library internal")
}
