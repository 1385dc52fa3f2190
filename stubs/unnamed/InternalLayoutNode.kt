package unnamed

import androidx.compose.ui.unit.LayoutDirection

/** Stands for Compose UI's internal LayoutNode, with the members TaggedHolder's copies read. */
class InternalLayoutNode {
    companion object {
        /** ComposeUiNode.Constructor, the factory the copied layouts create their nodes with (real Compose). */
        @JvmField
        val T: () -> Any? = ComposeConstants.T as () -> Any?
    }

    /** Stands for the LayoutNode's layout delegate; d is its layout state. */
    class Delegate {
        @JvmField
        var d: LayoutNodeState = LayoutNodeState.Idle

        @JvmField
        var b: Boolean = false
    }

    /** Stands for the LayoutNode's node chain; f is its head. */
    class Chain {
        @JvmField
        var f: CopiedModifierNode? = null
    }

    /** Stands for the lookahead root. */
    @JvmField
    var l: InternalLayoutNode? = null

    @JvmField
    var Q: Int = 0

    @JvmField
    val J: Delegate = Delegate()

    @JvmField
    var R: Boolean = false

    @JvmField
    val I: Chain = Chain()

    @JvmField
    var P: Boolean = false

    @JvmField
    var C: LayoutDirection = LayoutDirection.Ltr

    fun p(): Boolean = throw UnsupportedOperationException("stand-in for a library internal")

    fun q(): Boolean = throw UnsupportedOperationException("stand-in for a library internal")

    fun J(): Boolean = throw UnsupportedOperationException("stand-in for a library internal")

    fun z(): MutableVector = throw UnsupportedOperationException("stand-in for a library internal")

    fun u(): InternalLayoutNode? = throw UnsupportedOperationException("stand-in for a library internal")

    fun w(): SemanticsNode.Config? = throw UnsupportedOperationException("stand-in for a library internal")
}
