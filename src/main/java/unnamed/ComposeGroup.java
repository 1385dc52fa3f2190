/*
 * Gives Java code the layout node's companion, which holds its setters and constructor.
 */
package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

/** Bridges Compose UI's ComposeUiNode.Companion (Java, since ComposeUiNode is Kotlin-internal). */
public final class ComposeGroup {
    public static final ComposeUiNode.Companion INSTANCE = ComposeUiNode.Companion;

    private ComposeGroup() {
    }
}
