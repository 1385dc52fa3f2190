package unnamed

import androidx.lifecycle.LifecycleDestroyedException

/** Bridges lifecycle's LifecycleDestroyedException (the copied code passes the unused message and mask). */
@Suppress("UNUSED_PARAMETER")
fun y01(message: String?, mask: Int): Throwable = LifecycleDestroyedException()
