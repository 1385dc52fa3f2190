package unnamed

/** Stands for kotlinx.serialization's ClassValueReferences. */
class ClassValueReferences {
    fun get(type: Class<*>): Any? = throw UnsupportedOperationException("stand-in for a library internal")
}
