/*
 * Static Java fields, each read once when the class loads, holding values that inline layout code
 * passes around. They cover the layout-node setters and constructor, alignments, an equality
 * policy and a coroutine key, plus a typography getter.
 */
package unnamed;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Job;

/**
 * Bridges Compose/kotlinx constants (Java, since ComposeUiNode is Kotlin-internal, published for inline layouts):
 * A/B/C/D the ComposeUiNode setters (modifier, locals, measure policy, key hash), T its node constructor, the
 * alignments (f box TopStart, h TopEnd, j Center, o CenterVertically, s CenterHorizontally), d0 the structural equality
 * policy, X Job's key, and i(composer) the theme's Typography.
 */
@SuppressWarnings("rawtypes")
public final class ComposeConstants {
    private ComposeConstants() {
    }

    /**
     * Each setter is a two-argument function that takes the layout node and the value to store in
     * it.
     */
    public static final Function2 A = ComposeUiNode.Companion.getSetModifier();
    public static final Function2 B = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2 C = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2 D = ComposeUiNode.Companion.getSetCompositeKeyHash();
    /**
     * Builds a new layout node each time it is invoked, for the composer's createNode.
     */
    public static final Function0 T = ComposeUiNode.Companion.getConstructor();

    public static final Alignment f = Alignment.Companion.getTopStart();
    public static final Alignment h = Alignment.Companion.getTopEnd();
    public static final Alignment j = Alignment.Companion.getCenter();
    /**
     * o and s align along a single axis, so they suit Row and Column; f, h and j align in two
     * dimensions.
     */
    public static final Alignment.Vertical o = Alignment.Companion.getCenterVertically();
    public static final Alignment.Horizontal s = Alignment.Companion.getCenterHorizontally();

    /**
     * Under this policy, writing a value equal by equals to the current one is not a change, so
     * readers do not recompose.
     */
    public static final SnapshotMutationPolicy<Object> d0 = SnapshotStateKt.structuralEqualityPolicy();
    /**
     * The key that fetches the Job element from a CoroutineContext.
     */
    public static final Job.Key X = Job.Key;

    /**
     * Passes changed 0, so call it only while composer is composing.
     */
    public static Typography i(Composer composer) {
        return MaterialTheme.INSTANCE.getTypography(composer, 0);
    }
}
