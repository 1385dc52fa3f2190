/*
 * Runs as a DisposableEffect body for one key: the remove on entry and the add in onDispose form a
 * pair, so the key is missing from the holder's entries for exactly as long as the effect stays
 * active.
 */
package unnamed

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

/**
 * Merged DisposableEffect bodies picked by [kind]. 21: while [key]'s content is shown it is not among
 * [holder]'s retained entries; when it leaves, it is added back so that a save discards its state.
 */
class RestoreLambda(@JvmField val holder: RetainingStateHolder, @JvmField val key: Any?, @JvmField val kind: Byte) :
    (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult = when (kind.toInt()) {
        21 -> {
            holder.entries.remove(key)
            // The dispose callback keeps the key it started with, so when the effect's key
            // changes, Compose disposes first and the old key is added back before the new run
            // removes the new key.
            scope.onDispose { holder.entries.add(key) }
        }
        else -> throw IllegalArgumentException("RestoreLambda kind $kind")
    }
}
