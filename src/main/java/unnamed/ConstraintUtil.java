/*
 * Each set mask bit replaces one argument with its default: 0 for a minimum and Integer.MAX_VALUE
 * for a maximum. Mask 10 (bits 2 and 8) keeps both minimums and leaves width and height unbounded.
 */
package unnamed;

import androidx.compose.ui.unit.ConstraintsKt;

/** Bridges Compose UI's Constraints(minWidth, maxWidth, minHeight, maxHeight) with Kotlin default-argument bits (Constraints$default), packed as a long. */
public final class ConstraintUtil {
    private ConstraintUtil() {
    }

    public static long of(int minWidth, int maxWidth, int minHeight, int maxHeight, int mask) {
        return ConstraintsKt.Constraints(
            (mask & 1) != 0 ? 0 : minWidth,
            (mask & 2) != 0 ? Integer.MAX_VALUE : maxWidth,
            (mask & 4) != 0 ? 0 : minHeight,
            (mask & 8) != 0 ? Integer.MAX_VALUE : maxHeight);
    }
}
