/*
 * Drives the regression test as an ordered list of named steps, each a suspend function that
 * returns a summary, and collects their outcomes into a ReportPayload. The steps share state
 * through fields. listing fills listed, which later steps index into. The copy steps record what
 * they create in copySlot, copyName and secondCopySlot, and cleanup deletes what those hold. A
 * step fails by throwing and opts out by calling skip.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.withTimeout

/**
 * One regression run on [connection]: runs each step in turn, skipping those [isSkipped] names,
 * and hands each outcome to [onPassed] or [onFailed] as (step, text). A passed step is recorded
 * through [markPassed]. The listings are stopped first, so the steps have the instrument to
 * themselves. The read-only steps come first; the edit round trips then rename, move, swap and
 * copy listed presets with the instrument's [PresetEditor], put each one back, re-read the touched
 * locations into [lists] and finally delete the copies they made.
 */
class RegressionRun(
    private val connection: InstrumentConnection,
    private val markPassed: (String) -> Unit,
    private val isSkipped: (String) -> Boolean,
    onPassed: Function2<*, *, *>,
    onFailed: Function2<*, *, *>,
    private val stopListings: suspend () -> Unit,
    private val appVersion: () -> String,
    private val lists: PresetListings,
) {
    /**
     * The cast checks only that the value is a two-argument function; a callback with other
     * argument types fails only when it is called.
     */
    @Suppress("UNCHECKED_CAST")
    private val onPassed = onPassed as (String, String) -> Unit

    @Suppress("UNCHECKED_CAST")
    private val onFailed = onFailed as (String, String) -> Unit

    /**
     * Filled by the serial step and sent in the payload; it stays null when that step does not run
     * or the instrument reports none.
     */
    private var serialNumber: String? = null

    /** The user locations the listing step found, in listing order. */
    private var listed: List<PresetInfo> = emptyList()

    /** Runs every step, reporting a status line before each through [onStatus]. */
    suspend fun run(onStatus: (Any?) -> Unit): ReportPayload {
        // Runs before the connection info is read and before any step, so no listing traffic
        // interleaves with the test.
        stopListings()
        val info = connection.info()
        val steps = listOf<Triple<String, String, suspend () -> String>>(
            Triple("handshake", "Handshake", ::handshake),
            Triple("serial", "Serial number", ::serial),
            Triple("listing", "User listing", ::listing),
            Triple("readback", "Read-back", ::readBack),
            Triple("details", "Details", ::details),
            Triple("load", "Load and check the display", ::load),
            Triple("rename", "Rename and back", ::rename),
            Triple("move", "Move and back", ::move),
            Triple("swap", "Swap and back", ::swap),
            Triple("copy", "Copy", ::copy),
            Triple("copy-rename", "Rename the copy", ::renameCopy),
            Triple("copy-move", "Move the copy", ::moveCopy),
            Triple("copy-swap", "Swap the copy and back", ::swapCopy),
            Triple("second-copy", "Second copy, swapped and back", ::secondCopy),
            Triple("cleanup", "Delete the copies", ::cleanUp),
        )
        val entries = ArrayList<ReportPayload.Entry>()
        for ((index, step) in steps.withIndex()) {
            val (id, title, body) = step
            // Stored per instrument type, as the same step may pass on one model and not another.
            val key = info.type + "/" + id
            // A skipped step gets no status line and no callback, but it still counts in the step
            // numbers shown for the others.
            if (isSkipped(key)) {
                entries += ReportPayload.Entry(id, ReportPayload.Outcome.SKIPPED, "Skipped, as the settings ask.")
                continue
            }
            // The number is the step's place in the full list, so the listing step shows Step 3 of
            // 15 even when earlier steps were skipped.
            onStatus("Step ${index + 1} of ${steps.size}: $title")
            entries += try {
                val summary = body()
                // A step is marked passed before onPassed is told; a step that fails or skips
                // itself is never marked.
                markPassed(key)
                onPassed(id, summary)
                ReportPayload.Entry(id, ReportPayload.Outcome.PASSED, summary)
            } catch (e: CancellationException) {
                throw e
            } catch (e: StepSkipped) {
                // A step that skips itself is reported as skipped but is not added to the stored
                // skip set; its message is always the reason passed to skip.
                ReportPayload.Entry(id, ReportPayload.Outcome.SKIPPED, e.message!!)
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
        // An instrument without a preset listing skips this step and leaves listed empty, so the
        // steps that need listed presets skip as well.
        if (connection.presets() == null) skip("The instrument keeps no preset listing.")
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
        // Duplicate keys keep their first entry. listed is set before the checks below, so even a
        // listing that fails hands what it read to the later steps.
        listed = presets.distinctBy { it.key }
        check(ended) { "The listing stopped before its end." }
        if (failures.isNotEmpty()) {
            // Names at most three failures; for example, five failures give "5 location(s) could
            // not be read (a: m1; b: m2; c: m3)".
            val shown = failures.take(3).joinToString("; ") { "${labelOf(it.key)}: ${it.message}" }
            throw IllegalStateException("${failures.size} location(s) could not be read ($shown).")
        }
        val occupied = listed.count { !it.isEmpty() }
        return "Listed ${listed.size} user location(s); $occupied hold a preset."
    }

    /** Reads some listed presets again, one by one, and checks they read as listed. */
    private suspend fun readBack(): String {
        val reader = connection.presetReader()
        // Takes the first eight occupied locations in listing order, or fewer when fewer are
        // occupied; only the creator is compared.
        val chosen = listed.filter { !it.isEmpty() }.take(READ_BACK_COUNT)
        if (chosen.isEmpty()) skip("No listed preset to read back.")
        for (expected in chosen) {
            val actual = reader.collect(expected.key)
            check(actual.creator == expected.creator) {
                "${expected.name} reads as \"${actual.creator}\" but was listed as \"${expected.creator}\"."
            }
        }
        return "Read back ${chosen.size} listed preset(s); each read as listed."
    }

    private suspend fun details(): String {
        val preset = listed.firstOrNull { !it.isEmpty() } ?: skip("No listed preset to read details of.")
        val rows = connection.detailsReader().read(preset.key)
        return "Read ${rows.size} detail rows of ${preset.name} (\"${preset.creator}\")."
    }

    /** The editor, or null when the instrument has none (the edit steps are then skipped). */
    private fun editor(): PresetEditor? = connection.presetEditor()

    /** The display check: the preset the instrument reports as loaded, labelled as [loadRoundTrip] labels it. */
    private val observer = RoundTripObserver(connection, lists) { label ->
        val read = connection.loadedPreset() ?: throw UnsupportedOperationException("The instrument's display cannot be read.")
        // The loaded-preset reader is null when the instrument cannot report its display, and the
        // load step turns the resulting exception into a skip; a null from read makes the check
        // false.
        val loaded = read()?.let { connection.presetReader().collect(it) }
        // The label must match exactly: a preset named N with creator C must be labelled "C" in N,
        // and one without a creator just N.
        loaded != null && label == (if (loaded.creator != null) "\"" + loaded.creator + "\" in " + loaded.name else loaded.name)
    }

    /** Loads a listed preset and checks that the instrument shows it, saying what the driver says of the load. */
    private suspend fun load(): String {
        // Uses the first occupied location, the same one that the rename, move and swap steps edit
        // and that the copy steps copy.
        val preset = occupied(0) ?: skip("No listed preset to load.")
        try {
            return loadRoundTrip(null, observer, connection, preset.key) ?: error("The load round trip failed.")
        } catch (e: UnsupportedOperationException) {
            // The skip text is the driver's own load message for the preset's creator, or for its
            // name when it has no creator, followed by why the display could not be checked.
            skip(connection.loadedMessage(preset.creator ?: preset.name) + " " + e.message)
        }
    }

    /** A step that cannot run here, saying why; it is reported and stored as skipped. */
    private class StepSkipped(message: String) : Exception(message)

    private fun skip(why: String): Nothing = throw StepSkipped(why)

    /**
     * Indexes among occupied locations only and filters listed again on each call, so occupied(1)
     * is the second occupied location wherever it sits in the bank.
     */
    private fun occupied(index: Int): PresetInfo? = listed.filter { !it.isEmpty() }.getOrNull(index)

    private fun empty(index: Int): PresetInfo? = listed.filter { it.isEmpty() }.getOrNull(index)

    /** The copy's location and name, set by the copy steps; null before the copy. */
    private val copySlot = CopyTarget()
    /**
     * The holders are passed into the copy round trips and read by the later steps, so each step
     * sees where the previous one left the copy; their values are untyped and cast where they are
     * read.
     */
    private val copyName = CopyTarget()

    /** The second copy's location, set by [secondCopy]. */
    private var secondCopySlot: InstrumentHandle? = null

    private suspend fun rename(): String {
        // Every edit step first asks for the editor and skips with the same reason when the
        // instrument has none.
        val editor = editor() ?: skip(NO_EDITOR)
        val preset = occupied(0) ?: skip("No listed preset to rename.")
        return renameRoundTrip(observer, preset.key, editor, preset.creator!!) ?: error("The rename round trip failed.")
    }

    private suspend fun move(): String {
        val editor = editor() ?: skip(NO_EDITOR)
        val preset = occupied(0) ?: skip("No listed preset to move.")
        val free = empty(0) ?: skip("No free user location to move a preset to.")
        return moveRoundTrip(observer, editor, preset.key, free.key, preset.creator!!) ?: error("The move round trip failed.")
    }

    private suspend fun swap(): String {
        val editor = editor() ?: skip(NO_EDITOR)
        val first = occupied(0) ?: skip("No listed preset to swap.")
        val second = occupied(1) ?: skip("Only one listed preset; a swap needs two.")
        return SwapRoundTrip(observer, editor, first.key, second.key, first.creator!!).run()
            ?: error("The swap round trip failed.")
    }

    private suspend fun copy(): String {
        val editor = editor() ?: skip(NO_EDITOR)
        val source = occupied(0) ?: skip("No listed preset to copy.")
        val free = empty(0) ?: skip("No free user location to copy a preset to.")
        // The copy target gets its own holder, while copySlot records the same location for the
        // later steps.
        val target = CopyTarget().apply { value = free.key }
        // Recorded first, so the cleanup step deletes the copy even when a check here fails.
        copySlot.value = free.key
        return CopyCheckStep(editor, source.key, target, copyName, observer)()
    }

    private suspend fun renameCopy(): String {
        val editor = editor() ?: skip(NO_EDITOR)
        // Skips while copyName still holds null.
        val name = copyName.value as String? ?: skip(NO_COPY)
        return copyRoundTrip(observer, editor, copySlot, copyName, name) ?: error("Renaming the copy failed.")
    }

    private suspend fun moveCopy(): String {
        val editor = editor() ?: skip(NO_EDITOR)
        if (copySlot.value == null) skip(NO_COPY)
        // listed is never refreshed here, so empty(0) is still the location the copy was made in;
        // the move needs the next free one, empty(1).
        val free = empty(1) ?: skip("Only one free user location; moving the copy needs two.")
        return SwapRoundTrip(editor, free.key, copyName, copySlot, observer).run() ?: error("Moving the copy failed.")
    }

    private suspend fun swapCopy(): String {
        val editor = editor() ?: skip(NO_EDITOR)
        if (copySlot.value == null) skip(NO_COPY)
        val real = occupied(0) ?: skip("No listed preset to swap the copy with.")
        return CopyCheckStep(copyName, observer, real.key, editor, copySlot)()
    }

    private suspend fun secondCopy(): String {
        val editor = editor() ?: skip(NO_EDITOR)
        val first = copySlot.value as InstrumentHandle? ?: skip(NO_COPY)
        val source = occupied(0) ?: skip("No listed preset to copy.")
        // The first copy left empty(0) when it moved, unless the move step was skipped.
        val free = listOf(empty(0), empty(1)).firstOrNull { it != null && it.key != first }
            ?: skip("No second free user location for a second copy.")
        // Recorded before the round trip runs, so cleanup deletes the second copy even if a check
        // inside it fails.
        secondCopySlot = free.key
        return observer.secondCopyRoundTrip(ValueHolder(copyName.value), editor, source.key, free.key, ValueHolder(), ValueHolder(first))
            ?: error("The second copy round trip failed.")
    }

    private suspend fun cleanUp(): String {
        val editor = editor() ?: skip(NO_EDITOR)
        val copies = listOfNotNull(copySlot.value as InstrumentHandle?, secondCopySlot)
        if (copies.isEmpty()) skip("No copies to delete.")
        for (slot in copies) {
            editor.delete(slot)
            // The listings are refreshed for each deleted location before that location is read
            // again and checked to be empty.
            lists.refresh(slot)
            check(connection.presetReader().collect(slot).isEmpty()) { "${labelOf(slot)} still holds a preset after its delete." }
        }
        // Cleared only after every delete has passed its check; a failure leaves the holders set.
        copySlot.value = null
        secondCopySlot = null
        return "Deleted the copies in " + copies.joinToString(" and ") { labelOf(it) } + "."
    }

    /**
     * Prefers the instrument's own name for the location; otherwise it numbers from one, so bank
     * 0, slot 4 reads as bank 1, slot 5.
     */
    private fun labelOf(key: InstrumentHandle): String =
        connection.presets()?.names?.get(key) ?: "bank ${key.bank + 1}, slot ${key.slot + 1}"

    /**
     * The listing limit of 600,000 ms is ten minutes.
     */
    companion object {
        /** A slow instrument lists its user banks in well under this. */
        const val LISTING_TIMEOUT_MILLIS = 600_000L

        /** How many listed presets the read-back step reads again. */
        const val READ_BACK_COUNT = 8

        private const val NO_EDITOR = "The instrument cannot edit presets."
        private const val NO_COPY = "No copy to work on; the copy step did not run."
    }
}
