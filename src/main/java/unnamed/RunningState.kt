package unnamed

/** The regression test is running. */
object RunningState
