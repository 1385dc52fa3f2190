package unnamed

/** Stands for AndroidX's LifecycleOwner as navigation internals see it. */
interface LifecycleHolder {
    fun lifecycle(): LifecycleRegistryBase
}
