package unnamed

/** Stands for Compose UI's Placeable.PlacementScope as TextDrawStep uses it (placeWithLayer$default: placeable, x, y, layer block, mask). */
abstract class LayoutPlacer {
    abstract fun placeWithLayer(placeable: LayoutStateHolder, x: Int, y: Int, layerBlock: (Any?) -> Unit)

    companion object {
        @JvmStatic
        fun placeWithLayer(placer: LayoutPlacer, placeable: LayoutStateHolder, x: Int, y: Int, layerBlock: (Any?) -> Unit, mask: Int) {
            // The mask is ignored here, while a Kotlin $default call uses it to pick which omitted
            // arguments take defaults.
            placer.placeWithLayer(placeable, x, y, layerBlock)
        }
    }
}
