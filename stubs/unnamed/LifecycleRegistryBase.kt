package unnamed

/** Stands for AndroidX's Lifecycle. */
abstract class LifecycleRegistryBase {
    abstract fun addObserver(observer: LifecycleListener)

    abstract fun removeObserver(observer: LifecycleListener)
}
