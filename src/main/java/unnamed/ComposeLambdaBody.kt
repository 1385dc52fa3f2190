/*
 * A composable slot object that draws an outlined text field's container from the state it
 * captured at construction. Invoking it runs the Material container under the caller's composer
 * and changed flags.
 */
package unnamed

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Shape

/** The container slot of an outlined text field's decoration: OutlinedTextFieldDefaults.Container (material3). */
class ComposeLambdaBody(
    @JvmField val enabled: Boolean,
    @JvmField val isError: Boolean,
    @JvmField val interactionSource: InteractionSource,
    @JvmField val colors: TextFieldColors,
    @JvmField val shape: Shape,
) : (Composer, Int) -> Unit {
    /**
     * The fields are fixed, so showing a different state takes a new instance.
     */
    override fun invoke(nj: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            OutlinedTextFieldDefaults.Container(enabled, isError, interactionSource, colors = colors, shape = shape)
        }
        // Runs the composable lambda in its compiled form, passing changed through so the caller's
        // flags reach it.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(nj, changed)
    }
}
