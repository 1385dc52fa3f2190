/*
 * Drives the preset editor end to end against an emulated unit and checks each job both on screen
 * and in the unit's own state. Every test builds a Screen through open, which records it so the
 * @After hook closes the activity even when an assertion throws. start also taps OK on the edit
 * notice and blocks until the listing flow reports loaded, so later edits never race a batch still
 * being read. The assertions read the unit back through the axeFx view of Screen.unit: its names,
 * its raw data and its loaded slot.
 */
package de.evdanex.software.patchpilot

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.AxeFx3Instrument
import unnamed.EmulatedAxeFx3
import unnamed.InstrumentHost

/**
 * The preset editor with an emulated Axe-Fx III (stubs/) of 512 presets: 000 "Clean", 001 "Crunch", 002 "Lead",
 * the rest empty; 000 is loaded.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w480dp-h1000dp")
class AxeFx3ScreenTest {
    /**
     * Holds the screen of whichever test ran so close can end its activity; it stays null when a
     * test fails before open, and close then does nothing.
     */
    private var screen: Screen? = null

    /** Starts the app with [unit] plugged in; the activity ends with the test. */
    private fun open(unit: EmulatedAxeFx3) = Screen(unit).also { screen = it }

    @After
    fun close() {
        screen?.close()
    }

    /**
     * Connects [unit], answers the edit notice for this run only, and waits for the whole listing: a batch
     * that comes in after an edit would show the slot as it was read before.
     */
    private fun start(unit: EmulatedAxeFx3 = EmulatedAxeFx3(512, names = mapOf(0 to "Clean", 1 to "Crunch", 2 to "Lead"))): Screen =
        open(unit).also {
            it.click("OK")
            it.waitFor { it.vm.presetListings.listingsFlow.value.loaded }
        }

    /**
     * Casts back to the emulated type to reach its inspection methods; a Screen built with any
     * other unit would throw ClassCastException here.
     */
    private val Screen.axeFx get() = unit as EmulatedAxeFx3

    @Test
    fun listsThePresetsInBatches() {
        // nameMillis slows each name read so the listing can be caught part-way; slot 300 is named
        // so the last check reaches well past the first batches.
        val screen = open(EmulatedAxeFx3(512, names = mapOf(1 to "Crunch", 300 to "Far"), nameMillis = 5))
        val listed = screen.vm.presetListings.listingsFlow
        screen.waitForText("Crunch")
        // Seeded with the size at the moment Crunch appears, then grown with every size seen while
        // waiting; the sorted set keeps distinct sizes only, so first() is the smallest one seen.
        val sizes = sortedSetOf(listed.value.entries.size)
        screen.waitFor { sizes += listed.value.entries.size; listed.value.entries.size == 512 }
        // Shown while the rest is read, 32 at a time.
        assertTrue(sizes.toString(), sizes.first() < 512 && sizes.all { it % 32 == 0 })
        // 300 / 32 = 9, so slot 300 arrives in the tenth batch and is only checked once all 512
        // entries are in.
        assertEquals("Far", listed.value.entries[300].creator)
    }

    @Test
    fun tapLoadsThePresetAndSaysSo() {
        val screen = start()
        screen.click("Crunch")
        screen.waitForText("Loaded Crunch.")
        // Slots are zero-based in the unit: Crunch is 001, so the unit reports 1.
        assertEquals(1, screen.axeFx.loadedPreset())
    }

    @Test
    fun detailsShowTheMidiAddress() {
        val screen = start()
        screen.act("Lead", "Details")
        // Preset 002: bank select 0, program change 2.
        screen.waitForText("Program")
        // Matches only the two ends of the row, so the label text between Program and the value
        // may vary.
        assertTrue(screen.texts().toString(), screen.texts().any { it.startsWith("Program") && it.endsWith(": 2") })
    }

    @Test
    fun copiesToTheTappedLocation() {
        val screen = start()
        screen.act("Crunch", "Copy…")
        // 004 is the number label of an empty slot; tapping it picks the copy's target.
        screen.click("004")
        screen.waitForText("Copied Crunch to 004")
        assertEquals("Crunch", screen.axeFx.nameOf(4))
        // The whole data block must match, not only the name.
        assertTrue(screen.axeFx.dataOf(4).contentEquals(screen.axeFx.dataOf(1)))
        // The preset loaded before the copy is loaded again.
        assertEquals(0, screen.axeFx.loadedPreset())
    }

    @Test
    fun movesTheLoadedPresetAndLoadsItWhereItWent() {
        val screen = start()
        screen.click("Crunch")
        screen.waitForText("Loaded Crunch.")
        screen.act("Crunch", "Move…")
        screen.click("005")
        screen.waitForText("Moved ")
        // Source slot 001 must read as the emulator's blank name afterwards, and 005 must carry
        // Crunch.
        assertEquals(listOf(EmulatedAxeFx3.EMPTY, "Crunch"), listOf(screen.axeFx.nameOf(1), screen.axeFx.nameOf(5)))
        assertEquals(5, screen.axeFx.loadedPreset())
    }

    @Test
    fun swapsWithTheTappedPreset() {
        val screen = start()
        screen.act("Clean", "Swap…")
        // The swap partner is picked by tapping its name rather than a slot number.
        screen.click("Lead")
        screen.waitForText("Swapped ")
        assertEquals(listOf("Lead", "Clean"), listOf(screen.axeFx.nameOf(0), screen.axeFx.nameOf(2)))
        // Clean was loaded and went to 002.
        assertEquals(2, screen.axeFx.loadedPreset())
    }

    @Test
    fun deleteWritesTheBlankPreset() {
        val screen = start()
        screen.act("Lead", "Delete")
        screen.waitForText("Deleted Lead.")
        assertEquals(EmulatedAxeFx3.EMPTY, screen.axeFx.nameOf(2))
        // Slot 003 was never written, so comparing against it checks that the deleted slot now
        // holds exactly the empty preset's bytes.
        assertTrue(screen.axeFx.dataOf(2).contentEquals(screen.axeFx.dataOf(3)))
        // The name's disappearance is awaited rather than asserted at once, because the listing
        // changes only after the unit has been written.
        screen.waitFor { "Lead" !in screen.texts() }
    }

    @Test
    fun theEditNoticeIsOfferedOnce() {
        // Built with open rather than start so that the notice is still showing.
        val unit = EmulatedAxeFx3(512, names = mapOf(0 to "Clean"))
        val screen = open(unit)
        screen.waitForText("Every change")
        assertTrue(screen.texts().toString(), screen.texts().any { "loads the preset that was loaded before" in it })
        screen.click("OK")
        // Plugged in again, the unit connects anew without the notice.
        InstrumentHost.unplug(unit)
        // Waits for the view model to drop the connection before plugging back in, so the re-plug
        // counts as a new attach.
        screen.waitFor { screen.vm.getConnectedInstrument() == null }
        InstrumentHost.plugIn(unit)
        // Hands the attach intent to the activity through onNewIntent; this is how the re-plug
        // reaches the app here.
        screen.activity.newIntent(InstrumentHost.attachIntent(unit))
        screen.waitForText("Clean")
        // Time for the connection's notice check, which runs beside the listing.
        repeat(10) { screen.idle() }
        // Looks for the notice's title text; if the notice were offered again, it would have
        // appeared during the idle passes above.
        assertFalse(screen.texts().toString(), "Edits load presets" in screen.texts())
    }

    @Test
    fun theDeviceReportCountsAndTimesThePresets() {
        // 001 has a blank name, 002 bytes after the end of its name.
        val screen = start(EmulatedAxeFx3(512, names = mapOf(0 to "Clean", 1 to "", 2 to "Lead\u0000Tail")))
        val report = (screen.vm.getConnectedInstrument() as AxeFx3Instrument).deviceReport
        val progress = ArrayList<String>()
        // run is what DeviceReadTask kind 7 calls for the report screen.
        val run = CoroutineScope(Dispatchers.Main).async { report.run { progress += it } }
        screen.waitFor { run.isCompleted }
        // The deferred is already complete, so await returns at once and runBlocking only hands
        // over the result.
        val result = runBlocking { run.await() }
        assertEquals(emptyMap<String, String>(), result.failures)
        val json = Json.parseToJsonElement(result.text).jsonObject
        fun value(name: String) = json.getValue(name).jsonPrimitive.content
        // Expected values pair up with the keys by position: 3 named (Clean, the blank one, Lead),
        // 512 − 3 = 509 empty, one blank name, one name with bytes after its NUL.
        assertEquals(listOf("512", "3", "509", "1", "1", "true"), listOf("presetCount", "namedCount", "emptyCount", "blankNames", "trailingGarbage", "identicalReads").map(::value))
        // Two timing entries, each checked only for its message count.
        assertEquals(listOf("17", "17"), json.getValue("timings").jsonArray.map { (it as JsonObject).getValue("messageCount").jsonPrimitive.content })
        assertTrue(progress.toString(), "Counting presets (512/512)..." in progress)
    }
}
