/*
 * Lets non-composable code get a remembered composable lambda. It runs rememberComposableLambda
 * inside a composable lambda invoked directly with the caller's composer.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda

/** Bridges Compose's rememberComposableLambda(key, tracked = true, block): O and remember. */
object ComposeCache {
    /**
     * Identical to remember.
     */
    @JvmStatic
    fun O(key: Int, block: Any, nj: Composer): ComposableLambda = remember(key, block, nj)

    @JvmStatic
    fun remember(key: Int, block: Any, nj: Composer): ComposableLambda {
        var lambda: ComposableLambda? = null
        // The result escapes through the captured variable, because the composable lambda itself
        // returns Unit.
        val read: @Composable () -> Unit = { lambda = rememberComposableLambda(key, true, block) }
        @Suppress("UNCHECKED_CAST")
        (read as (Composer, Int) -> Unit)(nj, 0)
        // The variable is set by the call above, and !! only fails if that body did not run.
        return lambda!!
    }
}
