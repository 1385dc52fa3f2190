/*
 * step returns block's value, or fallback after recording the failure. A cancellation is rethrown,
 * so cancelling the diagnostic still stops it, and throwables that are not Exceptions pass through
 * unrecorded.
 */
package unnamed

import kotlin.coroutines.cancellation.CancellationException

/** Runs a diagnostic's steps; a failed step gives its fallback and is recorded in [timings]. */
class TimedSteps {
    /** Each failed step's name and what went wrong. */
    val timings = LinkedHashMap<String, String>()

    suspend fun step(name: String, fallback: Any?, block: suspend () -> Any?): Any? =
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A repeated name replaces the earlier text but keeps its first position in the map.
            timings[name] = e.message ?: e::class.java.simpleName
            fallback
        }
}
