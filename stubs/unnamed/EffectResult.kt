package unnamed

/** Stands for a Compose DisposableEffectResult of an R8-merged class (its kind picks the dispose action). */
class EffectResult(@JvmField val kind: Byte)
