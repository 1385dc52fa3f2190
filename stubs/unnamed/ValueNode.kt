package unnamed

/** Stands for the unidentified Compose node a ValueElement creates. */
class ValueNode : ModifierNode() {
    @JvmField
    var value: ValueKey? = null
}
