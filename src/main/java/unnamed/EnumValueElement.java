/*
 * A modifier element that carries one EnumValue: create builds an EnumValueNode holding it, update
 * overwrites the value on an existing node, and two elements are equal only when they carry the
 * very same value instance.
 */
package unnamed;

final class EnumValueElement extends ModifierNodeBase {
  public final EnumValue value;

  public EnumValueElement(EnumValue value) {
    this.value = value;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof EnumValueElement)) return false;
    EnumValue thatValue = ((EnumValueElement) other).value;
    // Reference comparison, so two distinct but alike value objects are not equal.
    return this.value == thatValue;
  }

  @Override
  public final ModifierNode create() {
    EnumValueNode node = new EnumValueNode();
    node.value = this.value;
    return node;
  }

  @Override
  public final void update(ModifierNode node) {
    // The cast throws ClassCastException if the node is not an EnumValueNode.
    EnumValueNode node1 = (EnumValueNode)node;
    node1.value = this.value;
  }

  @Override
  public final int hashCode() {
    return this.value.hashCode();
  }
}
