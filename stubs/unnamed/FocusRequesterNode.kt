package unnamed

/** Stands for Compose UI's FocusRequesterModifierNodeImpl (focusRequester). */
class FocusRequesterNode : ModifierNode() {
    @JvmField
    var focusRequester: FocusRequester? = null
}
