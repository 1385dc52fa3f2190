/*
 * f returns the given modifier unchanged, so applying the style adds nothing to a screen's root.
 */
package unnamed

import androidx.compose.ui.Modifier

/** The app's screen style, read from [LocalScreenStyle]: f applies it to a screen's root modifier. */
class ScreenStyle {
    fun f(modifier: Modifier): Modifier = modifier
}
