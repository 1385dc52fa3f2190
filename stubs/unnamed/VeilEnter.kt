package unnamed

/** Stands for an unidentified compose-animation enter/exit value (spec is its animation spec) a VeilModifierElement holds. */
open class VeilEnter(@JvmField val spec: Any?)
