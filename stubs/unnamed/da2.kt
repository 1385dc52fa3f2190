package unnamed

/** Stands for SeekableTransitionState.SeekingAnimationState (androidx.compose.animation.core, internal). */
class da2 {
    var a: Long = 0L
    var b: Spec? = null
    var c: Boolean = false
    var d: Float = 0.0f
    val e: sb = sb(0.0f)
    var f: sb? = null
    var g: Long = 0L
    var h: Long = 0L

    /** The running animation spec: [l] gives the velocity at a play time. */
    interface Spec {
        fun l(playTimeNanos: Long, initial: sb, target: sb, initialVelocity: sb): Any
    }
}
