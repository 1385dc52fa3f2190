package unnamed

/** Stands for a writable State (ScanCoroutine reads the NavHost's back stack from it). */
open class MutableValueHolder(value: Any? = null) : ValueHolder(value)
