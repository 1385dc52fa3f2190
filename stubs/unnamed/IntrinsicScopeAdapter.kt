package unnamed

import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.LayoutDirection

/** Stands for Compose UI's internal IntrinsicsMeasureScope: a MeasureScope over an intrinsic scope, with its layout direction. */
class IntrinsicScopeAdapter(
    scope: IntrinsicMeasureScope,
    override val layoutDirection: LayoutDirection,
) : MeasureScope, IntrinsicMeasureScope by scope
