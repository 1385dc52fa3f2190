/*
 * Exposes Modifier.indication as a static function for Java callers.
 */
package unnamed

import androidx.compose.foundation.Indication
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.ui.Modifier

/** Bridges foundation's Modifier.indication: a = modifier.indication(interactionSource, indication). */
object Indications {
    /**
     * A null indication shows no visual feedback for interactions from interactionSource.
     */
    @JvmStatic
    fun a(modifier: Modifier, interactionSource: InteractionSource, indication: Indication?): Modifier =
        modifier.indication(interactionSource, indication)
}
