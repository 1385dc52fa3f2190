package unnamed

/** Stands for navigation's NavController internals (lifecycleOwner, lifecycleObserver). */
class NavigatorCore(@JvmField val observer: LifecycleListener) {
    @JvmField var lifecycleOwner: LifecycleHolder? = null
}
