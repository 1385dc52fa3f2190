/*
 * Base of the per-API-level cutout adjusters; its apply leaves the window unchanged.
 */
package unnamed

import android.view.Window

/**
 * Stands for androidx.activity's per-API-level edge-to-edge impl, whose [apply] adjusts the window's
 * display-cutout mode. Below API 28 there is no cutout mode to set.
 */
open class EdgeToEdgeImpl {
    open fun apply(window: Window) {}
}
