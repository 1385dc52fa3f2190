/*
 * Implements the four WindowInsets getters by forwarding each to an abstract method, so an
 * implementer supplies only a, b, c and d. getTop calls a, getBottom calls b, getLeft calls c and
 * getRight calls d, and only c and d receive the layout direction.
 */
package unnamed

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * Bridges Compose foundation-layout's WindowInsets under the copied method names
 * (a = getTop, b = getBottom, c = getLeft, d = getRight; the pairing is a guess).
 */
interface WindowInsetsBridge : WindowInsets {
    fun a(density: Density): Int

    fun b(density: Density): Int

    fun c(density: Density, layoutDirection: LayoutDirection): Int

    fun d(density: Density, layoutDirection: LayoutDirection): Int

    override fun getTop(density: Density): Int = a(density)

    override fun getBottom(density: Density): Int = b(density)

    override fun getLeft(density: Density, layoutDirection: LayoutDirection): Int = c(density, layoutDirection)

    override fun getRight(density: Density, layoutDirection: LayoutDirection): Int = d(density, layoutDirection)
}
