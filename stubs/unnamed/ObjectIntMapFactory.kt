package unnamed

/** Stands for androidx.collection's MutableObjectIntMap factory. */
object ObjectIntMapFactory {
    @JvmStatic
    fun a(): Any = throw UnsupportedOperationException("stand-in for a library internal")
}
