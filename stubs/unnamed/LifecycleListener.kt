package unnamed

/** Stands for AndroidX's LifecycleObserver. */
interface LifecycleListener
