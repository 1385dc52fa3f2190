package unnamed

/** Stands for Compose UI's Placeable. */
abstract class PlaceableItem
