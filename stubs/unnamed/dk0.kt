package unnamed

/** Stands for Compose UI's GlobalPositionAwareModifierNode (w = onGloballyPositioned). */
interface dk0 {
    fun w(coordinates: Any?)
}
