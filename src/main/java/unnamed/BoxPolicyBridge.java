/*
 * Calls the same Box measure policy function from Java, where Kotlin's internal visibility is not
 * enforced.
 */
package unnamed;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** Bridges foundation's maybeCachedBoxMeasurePolicy (Kotlin-internal, published for inline Box). */
public final class BoxPolicyBridge {
    /**
     * The private constructor keeps this static-only class from being instantiated.
     */
    private BoxPolicyBridge() {
    }

    public static MeasurePolicy c(Alignment alignment, boolean propagateMinConstraints) {
        return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }
}
