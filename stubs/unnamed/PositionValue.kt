package unnamed

/** Stands for Compose UI's Offset as PressEmitter passes it to onPress (packed x and y). */
class PositionValue(@JvmField val packed: Long)
