/*
 * Builds the diagnostic report for a Pro800Instrument. Five reads run in a fixed order through one
 * TimedSteps. Their replies go into a JSON object beside the instrument's identity, and the result
 * carries the JSON text with the step timings. When a progress callback is given, it is told as
 * identity reading and then settings reading begin.
 */
package unnamed

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * The Pro 800's device report: the replies to [ConfigReadCoroutine]'s reads (firmware, version,
 * block, settings record and status) as hex, with the steps that failed, shared as JSON.
 */
class Pro800Reader(val instrument: Pro800Instrument) : Diagnostic {
    override val deviceName: String
        get() = "behringer_pro800"

    override val description: String
        get() = "Reads the Pro 800's firmware version, settings and status and shares them as JSON. " +
                "Nothing is written to the instrument or selected on it, and no preset is included."

    override suspend fun run(progress: ((String) -> Unit)?): DiagnosticResult {
        val steps = TimedSteps()
        progress?.invoke("Reading device identity...")
        // Each read is handed to steps.step under its name. The result is cast to String?, so a
        // step may yield null, which put then writes as JSON null.
        val firmware = steps.step("firmware", null, ConfigReadCoroutine.readFirmware(instrument)) as String?
        val version = steps.step("version", null, ConfigReadCoroutine.readVersion(instrument)) as String?
        val block = steps.step("block", null, ConfigReadCoroutine.readBlock(instrument)) as String?
        progress?.invoke("Reading settings...")
        val settings = steps.step("settings", null, ConfigReadCoroutine.readSettings(instrument)) as String?
        val status = steps.step("status", null, ConfigReadCoroutine.readStatus(instrument)) as String?
        val report = buildJsonObject {
            // The identity is encoded from instrument.info() with ReportJson.a, apart from the
            // builder's own encoding.
            put("identity", ReportJson.a.encodeToJsonElement(DeviceIdentity.serializer(), DeviceIdentity.from(instrument.info())))
            put("firmwareReplyHex", firmware)
            put("versionReplyHex", version)
            put("blockReplyHex", block)
            put("settingsReplyHex", settings)
            put("statusReplyHex", status)
            // failures is built from the same steps.timings map that DiagnosticResult receives
            // below, with each value wrapped as a JSON primitive.
            put("failures", JsonObject(steps.timings.mapValues { JsonPrimitive(it.value) }))
        }
        return DiagnosticResult(report.toString(), steps.timings)
    }
}
