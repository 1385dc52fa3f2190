package unnamed

/** Stands for the unidentified compose-animation node a VeilModifierElement creates. */
class VeilModifierNode : ModifierNode() {
    @JvmField
    var veilAnimation: VeilAnimation? = null

    @JvmField
    var enter: VeilEnter? = null

    @JvmField
    var exit: VeilExit? = null

    @JvmField
    var mutableTransformState: MutableTransformState? = null
}
