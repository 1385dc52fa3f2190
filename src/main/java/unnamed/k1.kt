package unnamed

import android.graphics.Insets
import android.view.WindowInsetsAnimation

/**
 * Bridges the R8 outline class `k1` as the insets-animation adapter calls it: h = new WindowInsetsAnimation.Bounds
 * (lower, upper); n is the outlined API-level marker before it and does nothing.
 */
object k1 {
    @JvmStatic
    fun n() {
    }

    @JvmStatic
    fun h(lowerBound: Insets, upperBound: Insets): WindowInsetsAnimation.Bounds = WindowInsetsAnimation.Bounds(lowerBound, upperBound)
}
