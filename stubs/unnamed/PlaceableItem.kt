package unnamed

/** Stands for Compose UI's Placeable. */
abstract class PlaceableItem {
    @JvmField var width: Int = 0
    @JvmField var height: Int = 0
}
