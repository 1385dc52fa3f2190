/*
 * Static entry points that build a platform WindowInsetsAnimation.Bounds from two Insets, plus an
 * empty hook.
 */
package unnamed

import android.graphics.Insets
import android.view.WindowInsetsAnimation

/**
 * Bridges an R8 outline class as the insets-animation adapter calls it: h = new WindowInsetsAnimation.Bounds
 * (lower, upper); n is the outlined API-level marker before it and does nothing.
 */
object InsetsAnimationBounds {
    @JvmStatic
    fun n() {
    }

    /**
     * Bounds takes the lower bound first, then the upper one.
     */
    @JvmStatic
    fun h(lowerBound: Insets, upperBound: Insets): WindowInsetsAnimation.Bounds = WindowInsetsAnimation.Bounds(lowerBound, upperBound)
}
