package unnamed

/** Stands for kotlin.jvm.internal.Ref.ObjectRef as the copied text-input code uses it (value = element). */
class ValueRef {
    @JvmField var value: Any? = null
}
