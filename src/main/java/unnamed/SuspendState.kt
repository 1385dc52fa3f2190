/*
 * Exposes the coroutine suspension marker as a static field, so callers can compare a suspend
 * call's return with it by identity.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED as SUSPENDED

/** Bridges kotlin's CoroutineSingletons: the marker a suspend function returns when it suspended. */
object SuspendState {
    @JvmField
    val COROUTINE_SUSPENDED: Any = SUSPENDED
}
