package unnamed

/** Stands for Compose UI's PointerInputChange as SensorPairCollector reads it (historical samples, packed scroll delta, uptime). */
abstract class PointerChange {
    abstract val scrollDelta: Long
    abstract val time: Long

    abstract fun history(): List<Any?>
}
