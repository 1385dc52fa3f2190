package unnamed

/** Stands for Compose runtime's ValueHolder (internal there) as the value type of its composition-local map (PersistentMap). */
open class ValueType
