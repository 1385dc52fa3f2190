package unnamed

/** Stands for Compose UI's DelegatingNode (t = delegate head). */
open class DelegatingNodeBase : CopiedModifierNode() {
    @JvmField
    var t: CopiedModifierNode? = null
}
