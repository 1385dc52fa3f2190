package unnamed

import androidx.lifecycle.LifecycleObserver

/** Stands for navigation's NavController internals (lifecycleOwner, lifecycleObserver). */
class NavigatorCore(@JvmField val observer: LifecycleObserver) {
    @JvmField var lifecycleOwner: LifecycleHolder? = null
}
