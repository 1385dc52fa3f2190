/*
 * Exposes Compose UI values as static fields for Java callers, each read once when the class
 * loads: the Start horizontal alignment, and four setters from ComposeUiNode.Companion for a
 * layout node's measure policy, composition locals, key hash and modifier, held as raw Function2
 * values.
 */
package unnamed;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function2;

/**
 * Bridges Compose UI's layout-node setters (ComposeUiNode.Companion; Kotlin-internal, so Java) and the Start
 * alignment a Column lays out with.
 */
@SuppressWarnings("rawtypes")
public final class UiNodes {
    public static final Alignment.Horizontal start = Alignment.Companion.getStart();
    public static final Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
    public static final Function2 setModifier = ComposeUiNode.Companion.getSetModifier();

    private UiNodes() {
    }
}
