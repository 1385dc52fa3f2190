/*
 * Lets Java ask whether a scope's job is still active; a scope whose context has no job counts as
 * active.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/** Bridges kotlinx's CoroutineScope.isActive. */
object ScopeChecks {
    @JvmStatic
    fun isActive(scope: CoroutineScope): Boolean = scope.isActive
}
