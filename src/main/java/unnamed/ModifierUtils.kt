@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

/** Bridges foundation-layout's Box measure policy: modifierFor = maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints). */
object ModifierUtils {
    @JvmStatic
    fun modifierFor(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)
}
