package unnamed

/**
 * The app's device-report interface as TaggedHolder implements it (F = report id, n = description, f = run with a
 * progress callback), which makes it a [Diagnostic] like Subsequent37Reader.
 */
interface jp : Diagnostic {
    fun F(): String

    fun n(): String

    suspend fun f(h: ri0?): Any?

    override val deviceName: String
        get() = F()

    override val description: String
        get() = n()

    /** Runs [f] with [progress] as its callback; its [k40] becomes the [DiagnosticResult]. */
    override suspend fun run(progress: ((String) -> Unit)?): DiagnosticResult {
        val callback = progress?.let { report ->
            object : ri0 {
                override fun j(p: Any?): Any? = report(p as String)
            }
        }
        val result = f(callback) as k40
        return DiagnosticResult(result.a, result.b.entries.associate { it.key.toString() to it.value.toString() })
    }
}
