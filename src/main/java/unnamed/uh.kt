/*
 * Exposes lazy initialization and color conversion to plain callers.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/** Bridges kotlin lazy(mode, initializer) and Compose Color.toArgb for a packed color. */
object uh {
    @JvmStatic
    fun I(mode: LazyThreadSafetyMode, initializer: () -> Any?): Lazy<Any?> = lazy(mode, initializer)

    /**
     * The Long's bits are the packed Color value; toArgb returns its 32-bit ARGB int.
     */
    @JvmStatic
    fun S(color: Long): Int = Color(color.toULong()).toArgb()
}
