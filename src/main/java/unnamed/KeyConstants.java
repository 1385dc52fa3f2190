/*
 * Static constants for Java code that builds Compose layout nodes: the four node setter functions
 * from ComposeUiNode.Companion, a top-start alignment and one shared ValueKey. Every field is read
 * once when the class initializes.
 */
package unnamed;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function2;

/**
 * Bridges the layout-node setters of Compose UI's ComposeUiNode.Companion (SET_MEASURE_POLICY, SET_MODIFIER,
 * SET_COMPOSITION_LOCALS, SET_COMPOUND_HASH; Java, since ComposeUiNode is Kotlin-internal) and the Box
 * alignment SectionComposable measures with (CHAIN_KEY = Alignment.TopStart). STATE_KEY stands for a value its
 * background binding does not read.
 */
@SuppressWarnings("rawtypes")
public final class KeyConstants {
    /**
     * These use the raw Function2 type, hence the rawtypes suppression. Each setter is invoked as
     * setter(node, value).
     */
    public static final Function2 SET_MEASURE_POLICY = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2 SET_MODIFIER = ComposeUiNode.Companion.getSetModifier();
    public static final Function2 SET_COMPOSITION_LOCALS = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2 SET_COMPOUND_HASH = ComposeUiNode.Companion.getSetCompositeKeyHash();
    public static final Alignment CHAIN_KEY = Alignment.Companion.getTopStart();
    /**
     * A single instance created at class initialization and shared by all users.
     */
    public static final ValueKey STATE_KEY = new ValueKey();

    /**
     * The private constructor prevents instances; the class only carries constants.
     */
    private KeyConstants() {
    }
}
