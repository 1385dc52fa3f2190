package unnamed

/** Stands for an unidentified library base class built from an ig1 (TypedEntry extends it). */
open class xe1(@JvmField val source: ig1)
