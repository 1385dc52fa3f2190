package unnamed

/** Stands for the node an EnumValueElement creates (value); unidentified Compose internal. */
class EnumValueNode : ModifierNode() {
    @JvmField
    var value: EnumValue? = null
}
