package unnamed

import androidx.lifecycle.LifecycleObserver

/** Stands for AndroidX's Lifecycle. */
abstract class LifecycleRegistryBase {
    abstract fun addObserver(observer: LifecycleObserver)

    abstract fun removeObserver(observer: LifecycleObserver)
}
