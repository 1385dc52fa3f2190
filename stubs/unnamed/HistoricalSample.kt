package unnamed

/** Stands for Compose UI's HistoricalChange as SensorPairCollector reads it (packed scroll delta, uptime). */
abstract class HistoricalSample {
    abstract val scrollDelta: Long
    abstract val time: Long
}
