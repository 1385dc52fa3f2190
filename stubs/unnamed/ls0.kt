package unnamed

/** Stands for Compose foundation's MutableIntervalList.Interval (a = start index). */
class ls0(@JvmField val a: Int)
