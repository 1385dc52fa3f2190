/*
 * Holds the results of a self-test or a device report and turns them into the upload body. json
 * returns the stored text when there is one. Otherwise it builds an object with the app version,
 * the instrument details and a steps array in entry order.
 */
package unnamed

import org.json.JSONArray
import org.json.JSONObject

/**
 * What a regression run or a device report found on [instrument], as it is shown and uploaded: one entry
 * per step (for a device report, per failed read). [json] is the body that ReportUploader posts: a device
 * report's own JSON [text], else the steps.
 */
class ReportPayload(
    val instrument: InstrumentInfo,
    val serialNumber: String?,
    val appVersion: String,
    val entries: List<Entry>,
    private val text: String? = null,
) {
    data class Entry(val step: String, val outcome: Outcome, val text: String)

    enum class Outcome { PASSED, FAILED, SKIPPED }

    val json: String
        get() {
            // A device report's own text takes priority, and its entries are then left out of the
            // body.
            if (text != null) return text
            val steps = JSONArray()
            // Outcomes are written in lower case, for example PASSED as "passed".
            for (entry in entries) {
                steps.put(
                    JSONObject()
                        .put("step", entry.step)
                        .put("outcome", entry.outcome.name.lowercase())
                        .put("text", entry.text)
                )
            }
            // A missing serial number is written as JSON null instead of being left out of the
            // object.
            return JSONObject()
                .put("appVersion", appVersion)
                .put(
                    "instrument",
                    JSONObject()
                        .put("id", instrument.id)
                        .put("type", instrument.type)
                        .put("name", instrument.name)
                        .put("firmware", instrument.firmware)
                        .put("connection", instrument.connection.toString())
                        .put("serialNumber", serialNumber ?: JSONObject.NULL)
                )
                .put("steps", steps)
                .toString()
        }
}
