/*
 * A caller runs each step through run and checks stopAfter before the next one. Both methods share
 * failuresInARow, so a success between failures starts the count over. failures gathers entries
 * from both methods in the order they were first recorded.
 */
package unnamed

import kotlin.coroutines.cancellation.CancellationException

/** Runs the steps of a device report: each step's failure is recorded under its name ([failures]) instead of ending the report, and [failuresInARow] counts failures in a row so a long series can stop early ([stopAfter]). The same role as TimedSteps in Subsequent37Reader.kt. */
class ReportSteps {
    /** Failures in a row since the last success (or since the caller reset it). */
    @JvmField
    var failuresInARow: Int = 0

    /** Failed or skipped steps by name, with what went wrong. */
    @JvmField
    val failures: LinkedHashMap<Any?, Any?> = LinkedHashMap()

    /**
     * Runs [block] (a suspend lambda taking no argument); on a failure records it under [name] and
     * returns [default].
     */
    suspend fun run(name: String, default: Any?, block: Any?): Any? {
        return try {
            @Suppress("UNCHECKED_CAST")
            val result = (block as suspend () -> Any?)()
            // Only a completed block resets the count. For example, fail, fail, succeed, fail
            // leaves 1.
            failuresInARow = 0
            result
        } catch (e: CancellationException) {
            // Cancellation is rethrown, not recorded, so a cancelled report adds no entry and does
            // not raise the count.
            throw e
        } catch (e: Exception) {
            // A repeated name replaces the earlier message but keeps its first position in the
            // LinkedHashMap. A null message falls back to the simple class name.
            failuresInARow++
            failures[name] = e.message ?: e.javaClass.simpleName
            default
        }
    }

    /**
     * True once [LIMIT] steps in a row failed: the [remaining] steps are then recorded under [name]
     * as not run.
     */
    fun stopAfter(name: String, remaining: Int): Boolean {
        // With LIMIT 3, three failures and 5 steps left record "5 not read after 3 failures in a
        // row"; the count is not reset here.
        if (failuresInARow < LIMIT) return false
        failures[name] = "$remaining not read after $failuresInARow failures in a row"
        return true
    }

    companion object {
        const val LIMIT = 3
    }
}
