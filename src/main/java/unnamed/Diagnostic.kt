package unnamed

/** A read-only diagnostic of a connected instrument whose result the user can share. */
interface Diagnostic {
    /** The diagnostic's id, e.g. the catalog id of the model it reads. */
    val deviceName: String

    /** What it reads and shares, for the user to agree to. */
    val description: String

    /** Runs the reads, reporting each step's title to [progress]. */
    suspend fun run(progress: ((String) -> Unit)?): DiagnosticResult
}
