package unnamed

/** Stands for Compose foundation's LongPressResult.Released (the released change). */
class w31(@JvmField val change: vt1)
