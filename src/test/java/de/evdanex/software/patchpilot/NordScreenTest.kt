/*
 * Drives the program editor against an emulated keyboard whose slots are given as index to (name,
 * category) pairs, and checks each job on screen and in the emulator's programs. open grants USB
 * permission before building the Screen, because the unit connects over USB, and records the
 * Screen for the @After hook. start then taps OK on the edit notice and waits for the last named
 * program. Slot indices are zero-based in the emulator and one-based in the labels, so index 9 is
 * A:1:10. settings reads a current preferences snapshot for the notice test.
 */
package de.evdanex.software.patchpilot

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.EmulatedNord
import unnamed.InstrumentHost
import unnamed.PreferenceKeys
import unnamed.settingsStore

/**
 * The Nord's jobs (issue 12), used as a user does with an emulated Nord (stubs/) of four banks of 40
 * programs, firmware 3.10: bank A program 1 "Grand Piano" (Acoustic Piano), 2 "Wurli" (Electric Piano),
 * 10 "Strings Pad" (Strings), the rest empty. The catalog's model has id "unknown", so the layout is read
 * from the unit: one page of 40 programs a bank.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w480dp-h1000dp")
class NordScreenTest {
    private var screen: Screen? = null

    @After
    fun close() {
        screen?.close()
    }

    /** Starts the app with the unit plugged in and USB permission granted; the edit notice stays open. */
    private fun open(): Screen {
        InstrumentHost.permissionAnswer = true
        // Index 0 is A:1:1, 1 is A:1:2 and 9 is A:1:10; the second number in each pair is the
        // category code that readsAndSetsACategory reads back.
        return Screen(EmulatedNord(mapOf(0 to ("Grand Piano" to 1), 1 to ("Wurli" to 2), 9 to ("Strings Pad" to 8))))
            .also { screen = it }
    }

    /** Connects the unit, answers the edit notice for this run only and waits for the programs. */
    private fun start(): Screen = open().also {
        it.click("OK")
        it.waitForText("Strings Pad")
    }

    private val Screen.nord get() = unit as EmulatedNord

    /**
     * Blocks for the first value of the datastore flow, so each read gives a fresh snapshot.
     */
    private val settings get() = runBlocking { RuntimeEnvironment.getApplication().settingsStore.data.first() }

    @Test
    fun connectsWithTheLayoutTheUnitReports() {
        val screen = start()
        // Program 10 is on the one page the unit reports, not page 2 of the catalog's eight-program pages.
        assertTrue(screen.texts().toString(), screen.texts().any { it.startsWith("A:1:10") })
        screen.activity.get().onBackPressedDispatcher.onBackPressed()
        screen.waitForText("Firmware 3.10")
    }

    @Test
    fun listsProgramsAndEmptySlots() {
        val screen = start()
        val texts = screen.texts()
        // The name sits just before its label; A:1:3 also prefixes A:1:30, but the first match is
        // the slot wanted because A:1:3 is listed earlier.
        assertEquals(texts.toString(), "(empty)", texts[texts.indexOfFirst { it.startsWith("A:1:3") } - 1])
        assertEquals(texts.toString(), "Wurli", texts[texts.indexOfFirst { it.startsWith("A:1:2") } - 1])
    }

    @Test
    fun tapLoadsTheProgram() {
        val screen = start()
        screen.click("Wurli")
        screen.waitForText("Loaded Wurli.")
        // Bank 0, index 1: the slot that holds Wurli.
        assertEquals(0 to 1, screen.nord.loaded())
    }

    @Test
    fun renamesAProgram() {
        val screen = start()
        screen.act("Wurli", "Rename")
        screen.type("Wurli", "Wurli 200A")
        screen.click("OK")
        screen.waitForText("Renamed ")
        // Checked on the unit first, then in the refreshed listing.
        assertEquals("Wurli 200A", screen.nord.program(0, 1)?.name)
        screen.waitForText("Wurli 200A")
    }

    @Test
    fun movesToTheTappedSlot() {
        val screen = start()
        screen.act("Wurli", "Move…")
        // A:1:5 is the empty slot at index 4.
        screen.click("A:1:5")
        screen.waitForText("Moved ")
        assertEquals(listOf(null, "Wurli"), listOf(screen.nord.program(0, 1)?.name, screen.nord.program(0, 4)?.name))
    }

    @Test
    fun copiesToTheTappedSlot() {
        val screen = start()
        screen.act("Grand Piano", "Copy…")
        screen.click("A:1:5")
        screen.waitForText("Copied Grand Piano to A:1:5")
        // Equal contentId values on both slots show that the program data was copied, not only the
        // name.
        assertEquals(screen.nord.program(0, 0)?.contentId, screen.nord.program(0, 4)?.contentId)
    }

    @Test
    fun swapsWithTheTappedProgram() {
        val screen = start()
        screen.act("Grand Piano", "Swap…")
        screen.click("Strings Pad")
        screen.waitForText("Swapped ")
        assertEquals(listOf("Strings Pad", "Grand Piano"), listOf(screen.nord.program(0, 0)?.name, screen.nord.program(0, 9)?.name))
    }

    @Test
    fun deletesAProgram() {
        val screen = start()
        screen.act("Strings Pad", "Delete")
        screen.waitForText("Deleted Strings Pad.")
        assertNull(screen.nord.program(0, 9))
        screen.waitFor { "Strings Pad" !in screen.texts() }
    }

    @Test
    fun deletingAProgramTheUnitNoLongerHoldsSaysTheListIsStale() {
        val screen = start()
        // Cleared on the unit's own panel after the list was read.
        screen.nord.erase(0, 9)
        screen.act("Strings Pad", "Delete")
        screen.waitForText("A:1:10 is empty, though the list shows a preset there. Refresh the list and try again.")
    }

    @Test
    fun swappingWithAProgramTheUnitNoLongerHoldsSaysTheListIsStale() {
        val screen = start()
        screen.nord.erase(0, 9)
        screen.act("Grand Piano", "Swap…")
        screen.click("Strings Pad")
        screen.waitForText("A:1:10 or A:1:1 is empty, though the list shows a preset in both.")
        // Grand Piano stays in place, so the refused swap wrote nothing.
        assertEquals("Grand Piano", screen.nord.program(0, 0)?.name)
    }

    @Test
    fun reReadingAnEmptySlotSaysNoDataCame() {
        val screen = start()
        // A:1:3 is empty, so it is targeted by its label because it has no name.
        screen.act("A:1:3", "Re-read")
        screen.waitFor { screen.texts().any { "Reading A:1:3 returned no data." in it } }
    }

    @Test
    fun reReadsAProgram() {
        val screen = start()
        screen.act("Wurli", "Re-read")
        // The 28-byte item header, "Wurli" and its NUL.
        screen.waitForText("Read 34 bytes from A:1:2.")
    }

    @Test
    fun detailsShowVersionSavedSizeContentIdAndMidiAddress() {
        val screen = start()
        screen.act("Strings Pad", "Details")
        // Version 1205 on the catalog's scale of 1000 for "prog" items.
        screen.waitForText("Version")
        val texts = screen.texts()
        for (fact in listOf("Version: 1.205", "Saved: Factory content", "Data size: 800 bytes", "Content ID: 4E000009")) {
            assertTrue(texts.toString(), fact in texts)
        }
        // Program 10 of bank A: bank select 0, program change 9.
        assertTrue(texts.toString(), texts.any { it.startsWith("Program") && it.endsWith(": 9") })
    }

    @Test
    fun readsAndSetsACategory() {
        val screen = start()
        // Before any change, the row already ends with the category that the fixture's code 2
        // gives.
        assertTrue(screen.texts().toString(), screen.texts().any { it.startsWith("A:1:2") && it.endsWith("Electric Piano") })
        screen.act("Wurli", "Categories…")
        screen.click("Organ")
        // 3 is the code the emulator stores once Organ is picked.
        screen.waitFor { screen.nord.program(0, 1)?.category == 3 }
        screen.waitForText("A:1:2 · Organ")
    }

    @Test
    fun answersTheEditNoticeOnceForGood() {
        val screen = open()
        screen.waitForText("Edits load programs")
        screen.click("Don't show again")
        // Once the notice is answered for good, the preference set holds its key.
        screen.waitFor { settings[PreferenceKeys.answeredNoticesKey] == setOf("nord.edits_load_programs") }
        // Settings can show it again.
        screen.click("Settings")
        screen.click("Show answered notices again")
        // Showing answered notices again removes the preference entirely rather than leaving an
        // empty set.
        screen.waitFor { settings[PreferenceKeys.answeredNoticesKey] == null }
    }

    @Test
    fun buildsTheDeviceReport() {
        val screen = start()
        screen.click("Report")
        screen.click("Build the device report")
        screen.waitForText("Built ")
        screen.click("Show")
        // Waits for the shown JSON, whose text includes the program names grouped by category.
        screen.waitFor { screen.texts().any { it.startsWith("{") && "\"Electric Piano\":[\"Wurli\"]" in it } }
        val json = screen.texts().first { it.startsWith("{") }
        // 40 matches the layout the unit reported: one page of 40 programs per bank.
        assertTrue(json, "\"derivedSlotsPerBank\":40" in json)
        // Calibration: 256-byte blocks fit the programs' sizes against the used figures of bank A.
        assertTrue(json, "Bank A: 3 records" in json)
    }
}
