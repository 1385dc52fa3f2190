/*
 * Exercises the preset list, its long-press actions, the edit notice, settings and the licenses
 * screen through Screen with an emulated Subsequent 37. open only builds the Screen, while start
 * also dismisses the edit notice with OK and waits for a listed preset, so tests that check the
 * notice or the listing's progress call open instead. Effects are checked on the unit (names,
 * program bytes, categories, the selected program) and in the settings DataStore, read through the
 * settings property. The After method closes the Screen so each test starts a fresh activity.
 */
package de.evdanex.software.patchpilot

import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.AUTO_CONNECT
import unnamed.EmulatedSubsequent37
import unnamed.PreferenceKeys
import unnamed.RegressionConfig
import unnamed.settingsStore

/**
 * The preset editor, settings and licenses screens (issue 7), used as a user does with an emulated
 * Subsequent 37 (stubs/): bank 1 preset 1 "Fat Bass" (category Bass), 2 "Solo Lead", 3 "Warm Pad", the rest
 * Init Preset, listed as empty.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w480dp-h1000dp")
class ProgramsScreenTest {
    /**
     * It stays null if a test fails before open returns, and the safe call in close then skips it.
     */
    private var screen: Screen? = null

    /** Starts the app with [unit] plugged in (or none); the activity ends with the test. */
    private fun open(unit: EmulatedSubsequent37?) = Screen(unit).also { screen = it }

    @After
    fun close() {
        screen?.close()
    }

    /** Connects [unit], answers the edit notice the connection brings for this run only, and waits for the presets. */
    private fun start(unit: EmulatedSubsequent37 = EmulatedSubsequent37(mapOf(0 to "Fat Bass", 1 to "Solo Lead", 2 to "Warm Pad"), mapOf(0 to 11))): Screen =
        open(unit).also {
            it.click("OK")
            it.waitForText("Solo Lead")
        }

    private val Screen.sub37 get() = unit as EmulatedSubsequent37

    /**
     * Each access blocks for the current preferences snapshot, so waitFor lambdas that use it see
     * writes the UI has made since the last poll.
     */
    private val settings get() = runBlocking { RuntimeEnvironment.getApplication().settingsStore.data.first() }

    @Test
    fun listsThePresetsWithTheDumpsProgress() {
        // A 3000 ms dump keeps the progress message up long enough for the first wait to find it.
        val screen = open(EmulatedSubsequent37(mapOf(0 to "Fat Bass"), dumpMillis = 3000))
        screen.waitForText("Reading presets, ")
        screen.waitForText("Fat Bass")
        // Slot 1 has no name on this unit, yet its location label is still listed.
        assertTrue(screen.texts().toString(), "Bank 1, preset 2" in screen.texts())
    }

    @Test
    fun tapLoadsThePresetAndSaysSo() {
        val screen = start()
        screen.click("Solo Lead")
        screen.waitForText("Loaded Solo Lead.")
        assertEquals(1, screen.sub37.selectedProgram())
    }

    @Test
    fun refreshDropsTheLastMessage() {
        val screen = start()
        screen.click("Solo Lead")
        screen.waitForText("Loaded Solo Lead.")
        screen.click("Refresh")
        // Refresh must clear the earlier result message; the list then shows Solo Lead again once
        // it has re-read.
        screen.waitFor { "Loaded Solo Lead." !in screen.texts() }
        screen.waitForText("Solo Lead")
    }

    @Test
    fun detailsShowTheMidiAddress() {
        val screen = start()
        screen.act("Warm Pad", "Details")
        // Preset 3: bank select 0 / 0, program change 2.
        screen.waitForText("Program")
        // Warm Pad is slot 2, zero-based, so its program change is 2.
        assertTrue(screen.texts().toString(), screen.texts().any { it.startsWith("Program") && it.endsWith(": 2") })
    }

    @Test
    fun renameRefusesANameItCannotStoreThenRenames() {
        val screen = start()
        screen.act("Solo Lead", "Rename")
        // type finds the field by its current value, the preset's name. Typing 30 characters tests
        // the cap.
        screen.type("Solo Lead", "x".repeat(30))
        // The field keeps the editor's name length.
        screen.waitForText("x".repeat(24))
        // The field is cleared so that OK checks the empty-name refusal before a valid name is
        // stored.
        screen.type("x".repeat(24), "")
        screen.click("OK")
        screen.waitForText("A preset name cannot be empty.")
        screen.type("", "Lead Two")
        screen.click("OK")
        screen.waitForText("Renamed ")
        // The new name is checked on the unit's slot 1 before the list is expected to show it.
        assertEquals("Lead Two", screen.sub37.nameOf(1))
        screen.waitForText("Lead Two")
    }

    @Test
    fun copiesToTheTappedLocation() {
        val screen = start()
        screen.act("Fat Bass", "Copy…")
        screen.click("Bank 1, preset 5")
        screen.waitForText("Copied Fat Bass to Bank 1, preset 5")
        // A copy duplicates the whole program, so slot 4 (Bank 1, preset 5) must hold the same
        // bytes as slot 0.
        assertTrue(screen.sub37.program(4).contentEquals(screen.sub37.program(0)))
    }

    @Test
    fun movesToTheTappedLocation() {
        val screen = start()
        screen.act("Solo Lead", "Move…")
        screen.click("Bank 1, preset 5")
        screen.waitForText("Moved ")
        // A move leaves the source slot as the init preset and puts Solo Lead in slot 4.
        assertEquals(listOf(EmulatedSubsequent37.INIT, "Solo Lead"), listOf(screen.sub37.nameOf(1), screen.sub37.nameOf(4)))
    }

    @Test
    fun swapsWithTheTappedPreset() {
        val screen = start()
        screen.act("Fat Bass", "Swap…")
        screen.click("Warm Pad")
        screen.waitForText("Swapped ")
        // A swap exchanges slots 0 and 2 on the unit.
        assertEquals(listOf("Warm Pad", "Fat Bass"), listOf(screen.sub37.nameOf(0), screen.sub37.nameOf(2)))
    }

    @Test
    fun deletesAPreset() {
        val screen = start()
        screen.act("Warm Pad", "Delete")
        screen.waitForText("Deleted Warm Pad.")
        // Deleting resets the slot to the init name, after which the list stops showing Warm Pad.
        assertEquals(EmulatedSubsequent37.INIT, screen.sub37.nameOf(2))
        screen.waitFor { "Warm Pad" !in screen.texts() }
    }

    @Test
    fun setsAndClearsACategory() {
        val screen = start()
        screen.act("Solo Lead", "Categories…")
        screen.click("Pad")
        // Pad is the third of 12 categories: byte 50 counts from the end, 12 - 1 - 2 = 9.
        screen.waitFor { screen.sub37.categoryOf(1) == 9 }
        screen.waitForText("Bank 1, preset 2 · Pad")
        screen.act("Solo Lead", "Categories…")
        screen.click("None")
        // Choosing None sets the stored value to 119.
        screen.waitFor { screen.sub37.categoryOf(1) == 119 }
    }

    @Test
    fun answersTheEditNoticeOnceForGood() {
        val screen = open(EmulatedSubsequent37())
        screen.click("Don't show again")
        // Don't show again stores the notice's key in the answered-notices set, and that set must
        // match exactly.
        screen.waitFor { settings[PreferenceKeys.answeredNoticesKey] == setOf("subsequent37.slow_listing") }
        // Settings can show it again.
        screen.click("Settings")
        screen.click("Show answered notices again")
        // Clearing removes the preference entirely, so it reads null rather than an empty set.
        screen.waitFor { settings[PreferenceKeys.answeredNoticesKey] == null }
    }

    @Test
    fun aRefusedLoadShowsWhatToDo() {
        // This unit ignores program changes, but connecting and listing still work, so start
        // succeeds.
        val screen = start(EmulatedSubsequent37(mapOf(1 to "Solo Lead"), receivesProgramChange = false))
        screen.click("Solo Lead")
        screen.waitFor { screen.texts().any { "RCV PGM CHG" in it } }
        // The refused load leaves the unit on program 0.
        assertEquals(0, screen.sub37.selectedProgram())
    }

    @Test
    fun settingsChangeAutoConnectAndTheReportServer() {
        val screen = open(null)
        // The devices screen's top-end icon.
        screen.click("Settings")
        // Tapping the row turns auto-connect off; Screen's constructor had set it on.
        screen.click("Connect to the first instrument found")
        screen.waitFor { settings[AUTO_CONNECT] == false }
        // With an empty value, type finds the field by its label.
        screen.type("Report server URL", "http://127.0.0.1:8080")
        screen.waitFor { settings[RegressionConfig.SERVER_URL] == "http://127.0.0.1:8080" }
    }

    @Test
    fun licensesOpenTheirText() {
        val screen = open(null)
        screen.click("Settings")
        screen.click("Licenses")
        screen.click("Apache-2.0")
        // trimStart lets the license text match even if it begins with whitespace.
        screen.waitFor { screen.texts().any { it.trimStart().startsWith("Apache License") } }
    }
}
