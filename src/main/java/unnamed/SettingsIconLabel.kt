/*
 * Draws a fixed composable label chosen by kind; kind 1 shows the word Settings in 9 sp text, and
 * other kinds throw during composition.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/** Content lambdas; kind 1 is the label of the connection screen's top-end icon, which opens the settings. */
class SettingsIconLabel(private val style: ScreenStyle, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            1 -> MaterialText.b("Settings", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, TextStyle(fontSize = 9.sp), composer, 0, 0, 262142)
            else -> throw IllegalArgumentException("No content of kind $kind")
        }
    }
}
