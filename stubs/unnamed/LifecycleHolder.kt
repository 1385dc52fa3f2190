package unnamed

import androidx.lifecycle.Lifecycle

/** Stands for AndroidX's LifecycleOwner as navigation internals see it. */
interface LifecycleHolder {
    fun lifecycle(): Lifecycle
}
