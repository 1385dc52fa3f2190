/*
 * Builds a LineBreakConfig from style and word-style ints and sets it on the builder.
 */
package unnamed

import android.graphics.text.LineBreakConfig
import android.text.StaticLayout

/** Bridges StaticLayout.Builder options of API 33 (Compose ui-text's StaticLayoutFactory33). */
object LayoutApi33 {
    @JvmStatic
    fun applyLineBreakConfig(builder: StaticLayout.Builder, lineBreakStyle: Int, lineBreakWordStyle: Int) {
        // Both ints pass straight to LineBreakConfig.Builder without any range check.
        builder.setLineBreakConfig(
            LineBreakConfig.Builder().setLineBreakStyle(lineBreakStyle).setLineBreakWordStyle(lineBreakWordStyle).build(),
        )
    }
}
