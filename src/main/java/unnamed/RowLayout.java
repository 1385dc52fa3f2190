/*
 * Gives Java code the Row measure policy for a horizontal arrangement and vertical alignment,
 * passing the caller's composer and changed mask straight through so the policy is obtained within
 * the current composition.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** Bridges foundation's rowMeasurePolicy (Kotlin-internal, published for inline Row). */
public final class RowLayout {
    private RowLayout() {
    }

    public static MeasurePolicy a(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        return RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
    }
}
