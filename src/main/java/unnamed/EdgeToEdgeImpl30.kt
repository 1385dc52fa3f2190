/*
 * Lets window content be laid out into display cutouts on any edge.
 */
package unnamed

import android.view.Window
import android.view.WindowManager

/** API 30 and later: content may extend into every display cutout. */
open class EdgeToEdgeImpl30 : EdgeToEdgeImpl29() {
    /**
     * Replaces the short-edge mode that it would otherwise inherit from EdgeToEdgeImpl28 through
     * EdgeToEdgeImpl29.
     */
    override fun apply(window: Window) {
        val attributes = window.attributes
        attributes.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
        window.attributes = attributes
    }
}
