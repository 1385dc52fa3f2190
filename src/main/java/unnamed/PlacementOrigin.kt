/*
 * One shared empty map for layouts that report no alignment lines.
 */
package unnamed

import androidx.compose.ui.layout.AlignmentLine

/** Bridges the empty alignment-lines map MeasureScope.layout gets by default. */
object PlacementOrigin {
    @JvmField
    val DEFAULT: Map<AlignmentLine, Int> = emptyMap()
}
