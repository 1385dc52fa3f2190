package unnamed

import androidx.compose.ui.layout.Placeable

/**
 * Stands for IntrinsicSizeMeasurePolicy's placement lambdas (kind 1 = the lookahead placeables, 0 = the regular ones);
 * the library's alignment of each child is not known here, so they are placed at the origin.
 */
class MeasureBlock(private val policy: IntrinsicSizeMeasurePolicy, private val kind: Byte) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        val placeables = if (kind.toInt() == 1) policy.lookaheadPlaceables else policy.placeables
        placeables?.forEach { placeable ->
            if (placeable != null) with(scope) { placeable.place(0, 0) }
        }
    }
}
