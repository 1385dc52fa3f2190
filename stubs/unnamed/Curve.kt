package unnamed

/** Stands for the scroll consumer of a scroll-animation frame (adjust = scrollBy of a delta, returning what it used). */
interface Curve {
    fun adjust(delta: Float): Float
}
