/*
 * Holds the layout-node factory as a static field; invoking it creates a fresh layout node.
 */
package unnamed;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;

/** Bridges Compose UI's ComposeUiNode.Constructor, the factory of a layout node (Java, since ComposeUiNode is Kotlin-internal). */
public final class ComposeEffect {
    public static final Function0 NODE_FACTORY = ComposeUiNode.Companion.getConstructor();

    private ComposeEffect() {
    }
}
