package unnamed

/** Stands for Compose UI's Modifier.Node as the copied code reads it (g = kindSet, h = aggregateChildKindSet, j = child). */
open class CopiedModifierNode {
    /** Stands for the node itself as a delegate's node (r = isAttached). */
    @JvmField
    var e: CopiedModifierNode = this

    @JvmField
    var r: Boolean = false

    @JvmField
    var g: Int = 0

    /**
     * Compose starts aggregateChildKindSet with all bits set.
     */
    @JvmField
    var h: Int = 0

    @JvmField
    var j: CopiedModifierNode? = null
}
