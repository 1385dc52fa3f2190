package unnamed

/** Stands for an unidentified library list of Resettable entries (TaskRunner.resetAll). */
open class TargetList(@JvmField val entries: List<Any?>)
