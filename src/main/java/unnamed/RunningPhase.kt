package unnamed

/** ReportUploader's name for the running phase of the regression test. */
typealias RunningPhase = RunningState
