/*
 * Builds a cached drawing of a filled shape behind content, reading its colour from a property
 * each time it draws.
 */
package unnamed

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import kotlin.reflect.KProperty0

/**
 * Merged drawWithCache lambdas picked by [kind]. 13: a background in the colour [getter] reads, in the
 * outline of [shape] (a text-field container).
 */
@Suppress("UNUSED_PARAMETER")
class CallbackBinding(
    @JvmField val getter: KProperty0<*>,
    @JvmField val shape: Shape,
    key: ValueKey?,
    @JvmField val kind: Byte,
) : (CacheDrawScope) -> DrawResult {
    override fun invoke(scope: CacheDrawScope): DrawResult = when (kind.toInt()) {
        13 -> {
            // The outline is built once per cache pass for the current size and layout direction,
            // and is rebuilt only when the cache is invalidated, such as by a size change.
            val outline = shape.createOutline(scope.size, scope.layoutDirection, scope)
            scope.onDrawBehind {
                // Reading the property at draw time lets a colour change redraw without rebuilding
                // the outline. A Long is taken as packed colour bits, and any other value gives
                // Unspecified.
                val color = when (val value = getter.get()) {
                    is Color -> value
                    is Long -> Color(value.toULong())
                    else -> Color.Unspecified
                }
                drawOutline(outline, color)
            }
        }
        else -> throw IllegalArgumentException("CallbackBinding kind $kind")
    }
}
