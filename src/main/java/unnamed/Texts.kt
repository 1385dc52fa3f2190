/*
 * show builds a composable lambda around Text with the four arguments it uses and invokes it at
 * once with the caller's composer, so Text joins the caller's composition at that point. Every
 * other argument, the changed flags included, is ignored and Text's own defaults apply.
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
 * Bridges material3's Text as the copied code calls it (18 parameters, R8 dropped some): the text, its modifier,
 * colour (bit 2 of [default] = unspecified) and style; the other arguments are always their defaults here.
 */
object Texts {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun show(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?,
        letterSpacing: Long, textDecoration: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int,
        minLines: Int, style: TextStyle?, nj: Composer, changed: Int, changed1: Int, default: Int,
    ) {
        // A null modifier becomes the empty Modifier and a null style reads LocalTextStyle at
        // composition time. Otherwise the colour Long is reinterpreted unsigned as Compose's
        // packed colour value.
        val content: @Composable () -> Unit = {
            Text(
                text = text,
                modifier = modifier ?: Modifier,
                color = if ((default and 4) != 0) Color.Unspecified else Color(color.toULong()),
                style = style ?: LocalTextStyle.current,
            )
        }
        // At runtime a composable lambda with no parameters takes a Composer and an Int, which is
        // what lets this cast and call work; 0 passes no change information.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(nj, 0)
    }
}
