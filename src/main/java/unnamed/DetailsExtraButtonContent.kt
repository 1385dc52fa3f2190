/*
 * Composes the extra button's label as a single text. A non-null pendingText replaces the string
 * resource, and any kind other than 0 throws.
 */
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import de.evdanex.software.patchpilot.R

/** Content of the details panel's extra button (kind 0): its label, or the panel's pending text while one is set. */
class DetailsExtraButtonContent(private val panel: DetailsPanelState, private val kind: Int) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        when (kind) {
            0 -> MaterialText.b(panel.pendingText ?: SpanHelpers.S(R.string.status_details_more, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0,
                false, 0, 0, null, composer, 0, 0, 262142)
            else -> throw IllegalArgumentException("No content of kind $kind")
        }
    }
}
