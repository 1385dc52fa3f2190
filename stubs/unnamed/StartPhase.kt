package unnamed

/** Stands for an unidentified library value SuspendHelper.run takes first. */
open class StartPhase
