/*
 * Gets Compose's Box measure policy for Java callers, reaching an internal function with the
 * visibility checks suppressed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

/** Bridges foundation-layout's Box measure policy: policy = maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints). */
object BoxLayout {
    /**
     * Common alignment and flag pairs may return a shared policy instead of a new one.
     */
    @JvmStatic
    fun policy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)
}
