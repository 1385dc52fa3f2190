/*
 * Static arrangement fields for Java callers. c and d hold the same Arrangement.Top object.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement

/** Bridges foundation-layout arrangements: a Start (rows), c and d Top (columns). */
object LayoutArrangements {
    @JvmField
    val a: Arrangement.Horizontal = Arrangement.Start

    @JvmField
    val c: Arrangement.Vertical = Arrangement.Top

    @JvmField
    val d: Arrangement.Vertical = Arrangement.Top
}
