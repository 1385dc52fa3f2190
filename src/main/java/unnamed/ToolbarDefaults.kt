/*
 * render casts each slot argument to a composable lambda, replaces a null contentPadding with the
 * library's default padding, and calls DecorationBox inside a lambda invoked at once with the
 * caller's composer and 0 flags. Placeholder, prefix, suffix and the remaining DecorationBox
 * parameters are not passed, so their defaults apply; changed is ignored.
 */
package unnamed

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Bridges material3's OutlinedTextFieldDefaults: render = DecorationBox(value, innerTextField, enabled, singleLine,
 * visualTransformation, interactionSource, isError, label, placeholder, leadingIcon, trailingIcon, supportingText,
 * colors, contentPadding (null = default), container).
 */
object ToolbarDefaults {
    /**
     * The parameter order here puts leadingIcon and trailingIcon before label and supportingText,
     * unlike DecorationBox's own order, so callers must pass them in this order.
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun render(
        value: String, innerTextField: Any, enabled: Boolean, singleLine: Boolean, visualTransformation: VisualTransformation,
        interactionSource: InteractionSource, isError: Boolean, leadingIcon: Any?, trailingIcon: Any?, label: Any?,
        supportingText: Any?, colors: TextFieldColors, contentPadding: PaddingValues?, container: Any, nj: Composer, changed: Int,
    ) {
        // A null slot stays null and leaves that part of the decoration out. innerTextField and
        // container are cast without null handling and must be composable lambdas.
        fun slot(content: Any?) = content as (@Composable () -> Unit)?
        val decoration: @Composable () -> Unit = {
            OutlinedTextFieldDefaults.DecorationBox(
                value = value,
                innerTextField = innerTextField as @Composable () -> Unit,
                enabled = enabled,
                singleLine = singleLine,
                visualTransformation = visualTransformation,
                interactionSource = interactionSource,
                isError = isError,
                label = slot(label),
                leadingIcon = slot(leadingIcon),
                trailingIcon = slot(trailingIcon),
                supportingText = slot(supportingText),
                colors = colors,
                contentPadding = contentPadding ?: OutlinedTextFieldDefaults.contentPadding(),
                container = container as @Composable () -> Unit,
            )
        }
        (decoration as (Composer, Int) -> Unit)(nj, 0)
    }
}
