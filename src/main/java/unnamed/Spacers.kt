/*
 * Draws one Spacer: the composable lambda is cast to its runtime (Composer, Int) shape and run
 * with the caller's composer and changed flags 0.
 */
package unnamed

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** Bridges foundation-layout's Spacer(modifier). */
object Spacers {
    @JvmStatic
    fun spacer(nj: Composer, modifier: Modifier) {
        val content: @Composable () -> Unit = { Spacer(modifier) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(nj, 0)
    }
}
