package unnamed

/** Stands for Compose foundation's tap handler as PressEmitter variant 1 reads it (onPress, called with the position and a continuation). */
open class TapHandler(@JvmField val onPress: Function2<Any?, Any?, Any?>?)
