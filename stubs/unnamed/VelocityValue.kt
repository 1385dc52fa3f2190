package unnamed

/** Stands for Compose UI's Velocity (packed x and y) as SensorPairCollector reports it. */
class VelocityValue(@JvmField val packed: Long)
