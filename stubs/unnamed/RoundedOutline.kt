package unnamed

/** Stands for Compose UI's Outline.Rounded (roundRect; cachedPath = the path of a non-uniform rounded rect). */
abstract class RoundedOutline : ShapeOutline() {
    /** Stands for RoundRect (bottomLeftRadius is a packed CornerRadius). */
    abstract class Bounds {
        abstract val left: Float
        abstract val top: Float
        abstract val right: Float
        abstract val bottom: Float
        abstract val bottomLeftRadius: Long
    }

    abstract val roundRect: Bounds

    abstract val cachedPath: Any?
}
