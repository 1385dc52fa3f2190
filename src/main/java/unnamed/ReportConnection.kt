/*
 * Serializable record of the instrument's connection and the phone that made the report. of takes
 * the SDK level and a "manufacturer model" name from the running device's Build values.
 */
package unnamed

import android.os.Build
import kotlinx.serialization.Serializable

/** The connection and phone part of a device report. The same role as ConnectionReport in Subsequent37Reader.kt. */
@Serializable
data class ReportConnection(
    val connection: String?,
    val androidSdk: Int,
    val phone: String,
) {
    companion object {
        /** From the instrument's device info (its text form) and this phone. */
        @JvmStatic
        fun of(deviceInfo: Any?): ReportConnection = ReportConnection(deviceInfo?.toString(), Build.VERSION.SDK_INT, Build.MANUFACTURER + " " + Build.MODEL)
    }
}
