/*
 * Adapts a composable to a RowScope button-content lambda and picks its body by kind.
 */
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** Merged button contents picked by [kind]. 3: the label [name]. */
class LabelContent(@JvmField val name: String, @JvmField val kind: Byte) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, nj: Composer, changed: Int) {
        // Any kind other than 3 throws IllegalArgumentException naming that kind.
        val content: @Composable () -> Unit = when (kind.toInt()) {
            3 -> { { Text(name) } }
            else -> throw IllegalArgumentException("LabelContent kind $kind")
        }
        // Calls the composable with changed 0; scope and the incoming changed flags are not used.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(nj, 0)
    }
}
