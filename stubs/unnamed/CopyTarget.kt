package unnamed

/** Stands for kotlin's Ref.ObjectRef as an obfuscated copy (value = element). */
class CopyTarget {
    @JvmField
    var value: Any? = null
}
