package unnamed

/** Stands for Compose UI's ModifierNodeElement (f = create, g = update). */
abstract class ModifierNodeElement {
    abstract fun f(): CopiedModifierNode

    abstract fun g(node: CopiedModifierNode)
}
