package unnamed

/** Stands for the per-frame lambda ScanCoroutine kind 2 hands to the frame clock (the target and the duration scale). */
class FrameTick(@JvmField val target: FrameTarget?, @JvmField val scale: Float) : (Long) -> Any? {
    /**
     * This throws and never reads target or scale, unlike the library lambda, which does its
     * frame's work and returns.
     */
    override fun invoke(frameTimeNanos: Long): Any? = throw UnsupportedOperationException("stand-in for a library internal")
}
