package unnamed

/** Stands for a Compose DisposableEffectResult of an R8-merged class over a RangeQueue (its kind picks the action). */
class DisposeAction(@JvmField val queue: RangeQueue, @JvmField val kind: Byte)
