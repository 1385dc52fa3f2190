package unnamed

/** Stands for Compose animation's Transition as a seekable transition drives it (updateTarget, setPlayTime, setFraction = resetAnimationFraction). */
interface SeekAnimation {
    fun updateTarget(target: Any?)

    fun setPlayTime(playTimeNanos: Long)

    fun setFraction(fraction: Float)
}
