/*
 * Modifier element that holds the settings for a VeilModifierNode. create copies the animation,
 * enter, exit and transform state into a new node. update writes the same four fields into an
 * existing node without comparing them first. transition is never copied to the node; it affects
 * only equals, hashCode and toString.
 */
package unnamed;

final class VeilModifierElement extends ModifierNodeBase {
    public final VeilTransition transition;
    public final VeilAnimation veilAnimation;

    public final VeilEnter enter;

    public final VeilExit exit;

    public final MutableTransformState mutableTransformState;

    public VeilModifierElement(VeilTransition transition, VeilAnimation veilAnimation, VeilEnter enter, VeilExit exit, MutableTransformState mutableTransformState) {
        this.transition = transition;
        this.veilAnimation = veilAnimation;
        this.enter = enter;
        this.exit = exit;
        this.mutableTransformState = mutableTransformState;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VeilModifierElement)) {
            return false;
        }
        VeilModifierElement other = (VeilModifierElement) o;
        // transition and mutableTransformState are compared by identity. Two distinct objects with
        // equal contents make the elements unequal. veilAnimation and exit are compared
        // null-safely, and enter with equals.
        if (this.transition != other.transition) {
            return false;
        }
        if (!ReportUi.nullSafeEquals(this.veilAnimation, other.veilAnimation) || !this.enter.equals(other.enter) || !ReportUi.nullSafeEquals(this.exit, other.exit)) {
            return false;
        }
        return this.mutableTransformState == other.mutableTransformState;
    }

    @Override
    public final ModifierNode create() {
        VeilModifierNode node = new VeilModifierNode();
        node.veilAnimation = this.veilAnimation;
        node.enter = this.enter;
        node.exit = this.exit;
        node.mutableTransformState = this.mutableTransformState;
        return node;
    }

    @Override
    public final void update(ModifierNode node) {
        VeilModifierNode veilNode = (VeilModifierNode) node;
        veilNode.getClass();
        veilNode.veilAnimation = this.veilAnimation;
        veilNode.enter = this.enter;
        veilNode.exit = this.exit;
        veilNode.mutableTransformState = this.mutableTransformState;
    }

    @Override
    public final int hashCode() {
        // The hash multiplies by 31 across transition, veilAnimation, enter.spec, exit.spec and
        // mutableTransformState in that order. For enter and exit it uses their spec fields, not
        // the objects themselves.
        int hash = this.transition.hashCode() * 31;
        int hash2 = (hash + this.veilAnimation.hashCode()) * 31;
        int hash3 = (hash2 + this.enter.spec.hashCode()) * 31;
        int hash4 = (hash3 + this.exit.spec.hashCode()) * 31;
        return hash4 + this.mutableTransformState.hashCode();
    }

    @Override
    public final String toString() {
        return "VeilModifierElement(transition=" + this.transition + ", veilAnimation=" + this.veilAnimation + ", enter=" + this.enter + ", exit=" + this.exit + ", mutableTransformState=" + this.mutableTransformState + ")";
    }
}
