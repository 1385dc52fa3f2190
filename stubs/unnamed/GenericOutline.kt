package unnamed

/** Stands for Compose UI's Outline.Generic. */
abstract class GenericOutline : ShapeOutline() {
    abstract val path: Any?
}
