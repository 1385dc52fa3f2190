package unnamed

/** Stands for the internals of androidx.compose.animation.core.Transition that seekTo calls (update the target, set the play time, reset the fraction). */
abstract class TransitionInternals {
    abstract fun q(targetState: Any?)
    abstract fun n(playTimeNanos: Long)
    abstract fun i()
}
