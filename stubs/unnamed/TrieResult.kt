package unnamed

/** Stands for kotlinx.collections.immutable's ModificationResult as Compose runtime copies it: the new node and whether a key was added. */
class TrieResult(@JvmField val node: Any?, @JvmField val added: Boolean)
