/*
 * A static helper that turns on line spacing from fallback fonts for a StaticLayout builder.
 */
package unnamed

import android.text.StaticLayout

/** Bridges StaticLayout.Builder options of API 28 (Compose ui-text's StaticLayoutFactory28). */
object LayoutApi28 {
    @JvmStatic
    fun applyFallbackSpacing(builder: StaticLayout.Builder) {
        builder.setUseLineSpacingFromFallbacks(true)
    }
}
