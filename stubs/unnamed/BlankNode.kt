package unnamed

/** Stands for Compose UI's FocusTargetNode(focusability, onFocusChange) as DefaultNode builds it; the last argument is the default mask. */
class BlankNode(@JvmField val focusability: Int, @JvmField val onFocusChange: Any?, mask: Int) : ModifierNode()
