package unnamed

/** Stands for kotlinx.serialization's ClassValueReferences. */
class yo {
    fun get(type: Class<*>): Any? = throw UnsupportedOperationException("stand-in for a library internal")
}
