/*
 * Lets window content be laid out into short-edge display cutouts.
 */
package unnamed

import android.view.Window
import android.view.WindowManager

/** API 28 and 29: content may extend into the short-edge display cutouts. */
open class EdgeToEdgeImpl28 : EdgeToEdgeImpl() {
    override fun apply(window: Window) {
        val attributes = window.attributes
        attributes.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        // Writing the attributes back is what makes the window apply the changed cutout mode.
        window.attributes = attributes
    }
}
