package unnamed

/** The regression test has ended: [report] is what it found, or null when it failed with [error]. */
data class FinishedPhase(val report: ReportPayload?, val error: String?)
