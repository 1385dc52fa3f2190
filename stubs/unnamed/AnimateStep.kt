package unnamed

/** Stands for UpdatableAnimationState's frame lambda (advance the value by the frame's play time, report the delta to beforeFrame). */
class AnimateStep(val state: AnimationScale, val scale: Float, val binding: ComposeBinding) : (Long) -> Unit {
    override fun invoke(frameTimeNanos: Long) {
        throw UnsupportedOperationException("stand-in for a library internal")
    }
}
