package unnamed

/** Stands for Compose runtime's CompositionLocal as the key type of its composition-local map (PersistentMap). */
open class KeyType
