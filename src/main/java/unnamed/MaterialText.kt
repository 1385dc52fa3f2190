/*
 * Renders one Material3 Text from a flat argument list. It wraps the call in a composable lambda
 * and runs that lambda directly with the caller's Composer. A null text becomes an empty string, a
 * null modifier becomes the bare Modifier, and a null style falls back to LocalTextStyle.current.
 */
package unnamed

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * Bridges Material3 Text as the copied code calls it (b): text, modifier, color (0 = unspecified), the text
 * options the copied calls leave at their defaults, style (null = the local style), composer and flags.
 */
object MaterialText {
    @JvmStatic
    fun b(
        text: String?, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?,
        letterSpacing: Long, textDecoration: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int,
        minLines: Int, style: TextStyle?, nj: Composer, changed: Int, changed1: Int, default: Int,
    ) {
        // A color of 0 means Color.Unspecified; any other long is read as Color's packed bit
        // pattern.
        val content: @Composable () -> Unit = {
            Text(
                text ?: "",
                modifier ?: Modifier,
                color = if (color == 0L) Color.Unspecified else Color(color.toULong()),
                style = style ?: LocalTextStyle.current,
            )
        }
        // Called outside composable code, a no-argument composable lambda takes the Composer and a
        // changed mask; 0 claims nothing about its inputs, so the body always runs.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(nj, 0)
    }
}
