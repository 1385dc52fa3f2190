/*
 * Adapts the report interface to Diagnostic. deviceName and description forward to reportId and
 * reportDescription. run wraps the Kotlin progress callback in a Function1Bridge, runs the report
 * and converts its outcome.
 */
package unnamed

/**
 * The app's device-report interface as TaggedHolder implements it ([reportId], [reportDescription], [runReport] with a
 * progress callback), which makes it a [Diagnostic] like Subsequent37Reader.
 */
interface ReportDiagnostic : Diagnostic {
    fun reportId(): String

    fun reportDescription(): String

    suspend fun runReport(progress: Function1Bridge?): Any?

    override val deviceName: String
        get() = reportId()

    override val description: String
        get() = reportDescription()

    /** Runs [runReport] with [progress] as its callback; its [ReportOutcome] becomes the [DiagnosticResult]. */
    override suspend fun run(progress: ((String) -> Unit)?): DiagnosticResult {
        // A null progress gives runReport a null callback, so no progress is reported.
        val callback = progress?.let { report ->
            object : Function1Bridge {
                override fun j(p: Any?): Any? = report(p as String)
            }
        }
        val result = runReport(callback) as ReportOutcome
        // Failure keys and values become strings. If two keys have the same string form, the later
        // value wins.
        return DiagnosticResult(result.text, result.failures.entries.associate { it.key.toString() to it.value.toString() })
    }
}
