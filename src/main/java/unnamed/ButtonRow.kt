/*
 * Adapts a plain Kotlin click function to the interface the app's styled button takes, then draws
 * that button with the other arguments as given.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** The app's styled button ([StyledComposables.f]) as the report screen calls it, with a Function0<Any?> click. */
object ButtonRow {
    @JvmStatic
    fun show(onClick: Function0<Any?>, modifier: Modifier?, enabled: Boolean, content: Any, style: ScreenStyle, nj: Composer, changed: Int, default: Int) {
        val click = object : Function0Bridge {
            // Calls onClick on every click and returns its result unchanged.
            override fun a(): Any? = onClick.invoke()
        }
        StyledComposables.f(click, modifier, enabled, content, style, nj, changed, default)
    }
}
