/*
 * Modifier element that links a FocusRequesterNode to a FocusRequester. create gives a new node
 * the requester, and update moves an existing node from its old requester's node set to this
 * element's one. Equality and hash depend only on the requester.
 */
package unnamed;

final class FocusRequesterElement extends ModifierNodeBase {
    public final FocusRequester focusRequester;

    @Override
    public ModifierNode create() {
        FocusRequesterNode node = new FocusRequesterNode();
        node.focusRequester = this.focusRequester;
        return node;
    }

    @Override
    public void update(ModifierNode modifierNode) {
        FocusRequesterNode node = (FocusRequesterNode) modifierNode;
        // The node leaves the old requester's set before the field changes, then joins the new
        // requester's set, so it ends up listed under just the new one.
        node.focusRequester.nodes.remove(node);
        node.focusRequester = this.focusRequester;
        node.focusRequester.nodes.add(node);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FocusRequesterElement) || !StringUtil.nullSafeEquals(this.focusRequester, ((FocusRequesterElement) obj).focusRequester)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.focusRequester.hashCode();
    }

    @Override
    public String toString() {
        return "FocusRequesterElement(focusRequester=" + this.focusRequester + ")";
    }

    public FocusRequesterElement(FocusRequester focusRequester2) {
        this.focusRequester = focusRequester2;
    }
}
