package unnamed

/** Stands for androidx.collection MutableScatterSet (the value set of a ScopeMap key). */
class ScatterValueSet {
    fun add(value: Any?): Boolean = throw UnsupportedOperationException("stand-in for a library internal")

    fun remove(value: Any?): Boolean = throw UnsupportedOperationException("stand-in for a library internal")

    fun isEmpty(): Boolean = throw UnsupportedOperationException("stand-in for a library internal")
}
