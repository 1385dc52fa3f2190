package unnamed

/** The regression test is running: [status] is its latest status line, [entries] the steps done so far. */
data class RunningState(val status: String?, val entries: List<ReportPayload.Entry>)
