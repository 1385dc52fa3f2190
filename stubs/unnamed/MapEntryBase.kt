package unnamed

/** Stands for kotlinx.collections.immutable's MapEntry as Compose runtime copies it (key, value; kind picks the merged subclass). */
open class MapEntryBase(@JvmField val key: Any?, private val initialValue: Any?, kind: Byte) {
    fun getKey(): Any? = key

    open fun getValue(): Any? = initialValue
}
