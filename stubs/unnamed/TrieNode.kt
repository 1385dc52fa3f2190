package unnamed

/** Stands for kotlinx.collections.immutable's TrieNode as Compose runtime copies it (EMPTY, put by hash and shift). */
open class TrieNode {
    open fun put(hash: Int, shift: Int, key: Any?, value: Any?): TrieResult? = throw UnsupportedOperationException("stand-in for a library internal")

    companion object {
        @JvmField
        val EMPTY: TrieNode = TrieNode()
    }
}
