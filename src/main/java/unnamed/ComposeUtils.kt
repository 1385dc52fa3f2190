/*
 * Runs two composable pieces from plain code by casting composable lambdas to their compiled
 * (Composer, Int) shape and invoking them with the caller's composer. rememberOnce registers a
 * disposable effect keyed on key. Its effect runs when it enters composition or key changes, and
 * its dispose result runs before a rerun and when it leaves. IconRow draws one vertically centred
 * row holding the item label.
 */
package unnamed

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.Alignment

/**
 * Bridges the R8-merged helper `ComposeUtils`; here rememberOnce = Compose's DisposableEffect(key, effect). IconRow is
 * the app's row for a list item with its item count.
 */
object ComposeUtils {
    @JvmStatic
    fun rememberOnce(key: Any?, effect: (DisposableEffectScope) -> DisposableEffectResult, nj: Composer) {
        // effect gets the DisposableEffectScope as its argument and must return the result of its
        // onDispose.
        val content: @Composable () -> Unit = { DisposableEffect(key) { effect(this) } }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(nj, 0)
    }

    /** A row labelled "[count] items in <item's name>" (ItemLabelLambda kind 1 draws the label). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun IconRow(item: LayoutSpec, count: Int, nj: Composer, changed: Int) {
        // Built anew on every call from count and item; it does not use the changed flags.
        val label = ItemLabelLambda(count, item)
        val content: @Composable () -> Unit = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Inside Row, currentComposer is the row content's composer, so the label joins
                // that group.
                @Suppress("UNCHECKED_CAST")
                (label as (Composer, Int) -> Unit)(currentComposer, 0)
            }
        }
        // Runs with changed 0 whatever the caller passed, as rememberOnce does.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(nj, 0)
    }
}
