package unnamed

/**
 * Stands for Compose foundation's BringIntoViewResponderNode (internal); S0 stands for the private
 * bringIntoView localRect(node, coordinates, rectProvider) of its file.
 */
class BringIntoViewResponderNode {
    companion object {
        @JvmStatic
        fun S0(node: BringIntoViewResponderNode, coordinates: androidx.compose.ui.layout.LayoutCoordinates, rectProvider: ValueAction): Any? =
            throw UnsupportedOperationException("stand-in for a library internal")
    }
}
