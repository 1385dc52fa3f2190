/*
 * Holds the static CompositionLocal whose default creates a fresh ScreenStyle when no provider
 * sets one.
 */
package unnamed

import androidx.compose.runtime.staticCompositionLocalOf

/** The CompositionLocal of the app's screen style ([ScreenStyle]). */
object LocalScreenStyle {
    @JvmField
    val a = staticCompositionLocalOf { ScreenStyle() }
}
