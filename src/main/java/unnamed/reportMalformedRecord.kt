/*
 * Logs unreadable Nord records as warnings under the NordInstrument tag.
 */
package unnamed

import android.util.Log

/** Logs an item record the Nord sent that cannot be read. */
fun reportMalformedRecord(message: String) {
    Log.w("NordInstrument", "Malformed item record: $message")
}
