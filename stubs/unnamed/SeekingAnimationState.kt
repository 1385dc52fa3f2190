package unnamed

/** Stands for SeekableTransitionState.SeekingAnimationState (androidx.compose.animation.core, internal). */
class SeekingAnimationState {
    var a: Long = 0L
    var b: Spec? = null
    var c: Boolean = false
    var d: Float = 0.0f
    val e: AnimationVector1D = AnimationVector1D(0.0f)
    var f: AnimationVector1D? = null
    var g: Long = 0L
    var h: Long = 0L

    /** The running animation spec: [l] gives the velocity at a play time. */
    interface Spec {
        fun l(playTimeNanos: Long, initial: AnimationVector1D, target: AnimationVector1D, initialVelocity: AnimationVector1D): Any
    }
}
