/*
 * Shared JSON settings for reports; encodeDefaults writes properties even when they hold their
 * default values.
 */
package unnamed

import kotlinx.serialization.json.Json

/** The JSON format of the app's reports. The same role as JsonFormat in Subsequent37Reader.kt. */
object ReportJson {
    @JvmField
    val a: Json = Json { encodeDefaults = true }
}
