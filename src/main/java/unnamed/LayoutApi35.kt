/*
 * Turns StaticLayout's use-bounds-for-width option off on the given builder.
 */
package unnamed

import android.text.StaticLayout

/** Bridges StaticLayout.Builder options of API 35 (Compose ui-text's StaticLayoutFactory35: layout widths from the line bounds are off). */
object LayoutApi35 {
    @JvmStatic
    fun applyApi35Options(builder: StaticLayout.Builder) {
        builder.setUseBoundsForWidth(false)
    }
}
