package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.withTimeout

/**
 * One regression run on [connection]: runs each step in turn, skipping those [isSkipped] names,
 * and hands each outcome to [onPassed] or [onFailed] as (step, text). A passed step is recorded
 * through [markPassed]. The listings are stopped first, so the steps have the instrument to
 * themselves. The steps only read the instrument; none of them changes a preset.
 */
class ConnectionSession(
    private val connection: InstrumentConnection,
    private val markPassed: (String) -> Unit,
    private val isSkipped: (String) -> Boolean,
    onPassed: Function2<*, *, *>,
    onFailed: Function2<*, *, *>,
    private val stopListings: suspend () -> Unit,
    private val appVersion: () -> String,
) {
    @Suppress("UNCHECKED_CAST")
    private val onPassed = onPassed as (String, String) -> Unit

    @Suppress("UNCHECKED_CAST")
    private val onFailed = onFailed as (String, String) -> Unit

    private var serialNumber: String? = null

    /** The user locations the listing step found, in listing order. */
    private var listed: List<PresetInfo> = emptyList()

    /** Runs every step, reporting a status line before each through [onStatus]. */
    suspend fun run(onStatus: (Any?) -> Unit): ReportPayload {
        stopListings()
        val info = connection.info()
        val steps = listOf<Triple<String, String, suspend () -> String>>(
            Triple("handshake", "Handshake", ::handshake),
            Triple("serial", "Serial number", ::serial),
            Triple("listing", "User listing", ::listing),
            Triple("readback", "Read-back", ::readBack),
            Triple("details", "Details", ::details),
        )
        val entries = ArrayList<ReportPayload.Entry>()
        for ((index, step) in steps.withIndex()) {
            val (id, title, body) = step
            // Stored per instrument type, as the same step may pass on one model and not another.
            val key = info.type + "/" + id
            if (isSkipped(key)) {
                entries += ReportPayload.Entry(id, ReportPayload.Outcome.SKIPPED, "Skipped, as the settings ask.")
                continue
            }
            onStatus("Step ${index + 1} of ${steps.size}: $title")
            entries += try {
                val summary = body()
                markPassed(key)
                onPassed(id, summary)
                ReportPayload.Entry(id, ReportPayload.Outcome.PASSED, summary)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                val message = e.message ?: e.toString()
                onFailed(id, message)
                ReportPayload.Entry(id, ReportPayload.Outcome.FAILED, message)
            }
        }
        return ReportPayload(info, serialNumber, appVersion(), entries)
    }

    private suspend fun handshake(): String {
        connection.handshake()
        return "The instrument answered the handshake."
    }

    private suspend fun serial(): String {
        val serial = connection.serialNumber()
        serialNumber = serial
        return if (serial == null) "The instrument reports no serial number." else "Serial number $serial."
    }

    /** Lists the user banks to the end and fails when a location could not be read. */
    private suspend fun listing(): String {
        if (connection.presets() == null) return "The instrument keeps no preset listing."
        val presets = ArrayList<PresetInfo>()
        val failures = ArrayList<SignalFailure>()
        var ended = false
        withTimeout(LISTING_TIMEOUT_MILLIS) {
            connection.presetReader().asFlow(ListingCategory.USER)
                .takeWhile { signal ->
                    if (signal is SignalEnd) ended = true
                    !ended
                }
                .collect { signal ->
                    when (signal) {
                        is SignalBatch -> presets += signal.result
                        is SignalFailure -> failures += signal
                        else -> {}
                    }
                }
        }
        listed = presets.distinctBy { it.key }
        check(ended) { "The listing stopped before its end." }
        if (failures.isNotEmpty()) {
            val shown = failures.take(3).joinToString("; ") { "${labelOf(it.key)}: ${it.message}" }
            throw IllegalStateException("${failures.size} location(s) could not be read ($shown).")
        }
        val occupied = listed.count { !it.isEmpty() }
        return "Listed ${listed.size} user location(s); $occupied hold a preset."
    }

    /** Reads some listed presets again, one by one, and checks they read as listed. */
    private suspend fun readBack(): String {
        val reader = connection.presetReader()
        val chosen = listed.filter { !it.isEmpty() }.take(READ_BACK_COUNT)
        if (chosen.isEmpty()) return "No listed preset to read back."
        for (expected in chosen) {
            val actual = reader.collect(expected.key)
            check(actual.creator == expected.creator) {
                "${expected.name} reads as \"${actual.creator}\" but was listed as \"${expected.creator}\"."
            }
        }
        return "Read back ${chosen.size} listed preset(s); each read as listed."
    }

    private suspend fun details(): String {
        val preset = listed.firstOrNull { !it.isEmpty() } ?: return "No listed preset to read details of."
        val rows = connection.detailsReader().read(preset.key)
        return "Read ${rows.size} detail rows of ${preset.name} (\"${preset.creator}\")."
    }

    private fun labelOf(key: InstrumentHandle): String =
        connection.presets()?.names?.get(key) ?: "bank ${key.bank + 1}, slot ${key.slot + 1}"

    companion object {
        /** A slow instrument lists its user banks in well under this. */
        const val LISTING_TIMEOUT_MILLIS = 600_000L

        /** How many listed presets the read-back step reads again. */
        const val READ_BACK_COUNT = 8
    }
}
