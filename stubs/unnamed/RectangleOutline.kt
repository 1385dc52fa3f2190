package unnamed

/** Stands for Compose UI's Outline.Rectangle. */
abstract class RectangleOutline : ShapeOutline() {
    abstract val rect: RectBounds
}
