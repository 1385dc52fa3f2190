package unnamed

/** Stands for Compose UI's GlobalPositionAwareModifierNode (w = onGloballyPositioned). */
interface GlobalPositionAwareNode {
    fun w(coordinates: Any?)
}
