package unnamed

/** Stands for Compose foundation's LongPressResult.Released (the released change). */
class LongPressReleased(@JvmField val change: PointerInputChange)
