package unnamed

/** Stands for an unidentified library holder of an animation value (InitialValueProvider kind 2). */
open class ValueHolder(@JvmField val init: Any?)
