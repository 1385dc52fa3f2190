/*
 * Gives Java callers a new, not yet completed deferred Boolean through a static method, one per
 * call.
 */
package unnamed

import kotlinx.coroutines.CompletableDeferred

/** Bridges kotlinx.coroutines.CompletableDeferred() for the USB permission answer. */
object ResultUtils {
    @JvmStatic
    fun newDeferred(): CompletableDeferred<Boolean> = CompletableDeferred()
}
