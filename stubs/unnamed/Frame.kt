package unnamed

/** Stands for Compose UI's PointerEvent as SensorPairCollector reads it (changes, type). */
abstract class Frame {
    abstract val changes: List<Any?>
    abstract val type: Int
}
