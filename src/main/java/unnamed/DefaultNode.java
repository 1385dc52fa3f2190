package unnamed;

// Stateless element that always creates a fresh BlankNode.
public final class DefaultNode extends ModifierNodeBase {
    public static final DefaultNode INSTANCE = new DefaultNode();

    @Override
    public ModifierNode create() {
        return new BlankNode(0, null, 15);
    }

    // The node carries no state, so there is nothing to update.
    @Override
    public void update(ModifierNode node) {}

    // Only the singleton is used, so equality is referential equality.
    public boolean equals(Object other) {
        return other == this;
    }

    public int hashCode() {
        // A fixed hash fits reference equality, because the only instance in use is the singleton.
        return 1739042953;
    }
}
