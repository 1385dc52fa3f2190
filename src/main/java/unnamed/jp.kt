package unnamed

/** The app's device-report interface as TaggedHolder implements it (F = report id, n = description, f = run with a progress callback); the same role as the Diagnostic shape of Subsequent37Reader.kt. */
interface jp {
    fun F(): String

    fun n(): String

    suspend fun f(h: ri0?): Any?
}
