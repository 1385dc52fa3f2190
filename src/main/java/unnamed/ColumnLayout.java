/*
 * Static Java entry point to the column measure policy, which places children top to bottom by the
 * given vertical arrangement and horizontal alignment.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** Bridges foundation-layout's columnMeasurePolicy(verticalArrangement, horizontalAlignment) (Kotlin-internal, so Java). */
public final class ColumnLayout {
    private ColumnLayout() {
    }

    /**
     * composer and changed are passed through untouched, so call this only during composition.
     */
    public static MeasurePolicy policy(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
    }
}
