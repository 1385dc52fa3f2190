package unnamed

/** Stands for foundation's scroll scope of an animated scroll (consume = scrollBy of a delta, returning what it used). */
interface Throttle {
    fun consume(target: Predictor, delta: Float): Float
}
