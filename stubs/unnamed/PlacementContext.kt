package unnamed

/**
 * Stands for Compose UI's Placeable.PlacementScope and its placement helpers (a Density; inPlacement = its
 * placement-in-progress flag).
 */
abstract class PlacementContext : DensityScope {
    @JvmField var inPlacement: Boolean = false

    abstract fun toPx(dp: Float): Int

    abstract fun placeAt(placeable: PlaceableItem, x: Int, y: Int, zIndex: Float)

    /**
     * Each helper throws here, while Compose's placement scope places the placeable at x, y.
     */
    companion object {
        @JvmStatic
        fun placeWithLayer(scope: PlacementContext, placeable: PlaceableItem, x: Int, y: Int, layerBlock: Any?, mask: Int): Unit = throw UnsupportedOperationException("stand-in for a library internal")

        @JvmStatic
        fun placeRelative(scope: PlacementContext, placeable: PlaceableItem, x: Int, y: Int): Unit = throw UnsupportedOperationException("stand-in for a library internal")

        @JvmStatic
        fun place(scope: PlacementContext, placeable: PlaceableItem, x: Int, y: Int): Unit = throw UnsupportedOperationException("stand-in for a library internal")
    }
}
