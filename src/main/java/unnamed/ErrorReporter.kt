/*
 * Logs a message at error level under the ErrorReporter tag.
 */
package unnamed

import android.util.Log

/** Reports a fault that the code goes on from (with a fall-back value): logged, never thrown. */
object ErrorReporter {
    fun report(message: String) {
        Log.e("ErrorReporter", message)
    }
}
