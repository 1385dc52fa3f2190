package unnamed

/** Stands for Compose foundation's MutableIntervalList.Interval (a = start index). */
class IntervalListInterval(@JvmField val a: Int)
