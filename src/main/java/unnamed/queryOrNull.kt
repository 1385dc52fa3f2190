/*
 * Turns a failed suspend query into null after logging it.
 */
package unnamed

import android.util.Log
import kotlin.coroutines.cancellation.CancellationException

/** Runs the query [block]; a failure is logged under [tag] and gives null. */
suspend fun <T> queryOrNull(tag: String, block: suspend () -> T): T? =
    try {
        block()
    } catch (e: CancellationException) {
        // Cancellation is rethrown so that a cancelled caller is not mistaken for a failed query.
        throw e
    } catch (e: Exception) {
        Log.w(tag, "Query failed: ${e.message}")
        null
    }
