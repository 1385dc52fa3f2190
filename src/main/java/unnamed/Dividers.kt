/*
 * Draws a default horizontal divider with the given modifier and drops every other argument.
 */
package unnamed

import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** Bridges material3's HorizontalDivider(modifier) as the copied code calls it (the other arguments are defaults). */
object Dividers {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun line(modifier: Modifier, thickness: Long, color: Long, a: Int, b: Float, nj: Composer, changed: Int) {
        // Thickness and color come from DividerDefaults; the passed thickness, color, a, b and
        // changed values are ignored.
        val content: @Composable () -> Unit = { HorizontalDivider(modifier, DividerDefaults.Thickness, DividerDefaults.color) }
        // Passes 0 as the changed flags, so no argument is marked as already compared.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(nj, 0)
    }
}
