package unnamed

/** Stands for MouseWheelScrollingLogic's onScrollStopped callback (SensorPairCollector.stopHandler). */
interface ScrollStopHandler {
    suspend fun onStopped(velocity: VelocityValue)
}
