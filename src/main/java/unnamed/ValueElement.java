/*
 * create copies the held ValueKey into a new ValueNode, and update overwrites the key on an
 * existing node. equals compares the keys, while hashCode uses only the key's amount.
 */
package unnamed;

/**
 * Modifier element that hands its value to a {@link ValueNode}.
 */
public final class ValueElement extends ModifierNodeBase {
  public final ValueKey value;

  public ValueElement(ValueKey amount) {
    this.value = amount;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    ValueElement modifierNodeBase = other instanceof ValueElement ? (ValueElement) other : null;
    if (modifierNodeBase == null) return false;
    // Assumes this element's value is non-null, since equals is called on it.
    return this.value.equals(modifierNodeBase.value);
  }

  @Override
  public final ModifierNode create() {
    ValueNode node = new ValueNode();
    node.value = this.value;
    return node;
  }

  @Override
  public final void update(ModifierNode node) {
    // The cast throws ClassCastException for a node that is not a ValueNode.
    ValueNode node1 = (ValueNode) node;
    node1.value = this.value;
  }

  @Override
  public final int hashCode() {
    // Only the amount feeds the hash, so keys that are equal need the same amount for hashing to
    // match equals.
    return Float.hashCode(this.value.amount);
  }
}
