package unnamed

/** Stands for Compose foundation's ScrollingLogic as MouseWheelScrollingLogic (SensorPairCollector) uses it (toScrollDelta, magnitude of the delta). */
interface ScrollAxis : RunnerOwner {
    fun toScrollDelta(offset: Long): Any?

    fun magnitude(delta: Any?): Float
}
