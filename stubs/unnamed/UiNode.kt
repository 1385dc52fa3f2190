package unnamed

/** Stands for Compose UI's LayoutNode (CONSTRUCTOR = ComposeUiNode.Constructor). */
abstract class UiNode {
    abstract val semanticsId: Int

    companion object {
        /**
         * Always throws in this stub, unlike Compose UI's node constructor, which returns a new
         * LayoutNode.
         */
        @JvmField val CONSTRUCTOR: () -> UiNode = { throw UnsupportedOperationException("stand-in for a library internal") }
    }
}
