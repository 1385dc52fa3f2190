/*
 * Drives the app through Screen with an emulated Pro 800 and checks what the user sees: the unit's
 * name and firmware, empty slots, loading a program by tap, the details sheet and the device
 * report task. Each test calls start, which builds a Screen, keeps it in the screen field and
 * waits for the listing, and close tears that Screen down after every test so nothing of its
 * activity runs on into the next one. Where screen text alone would not prove an effect, the
 * assertions read the unit's own state through the pro800 cast.
 */
package de.evdanex.software.patchpilot

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.DeviceReadTask
import unnamed.EmulatedPro800
import unnamed.Pro800Instrument

/**
 * The Pro 800's jobs (issue 10), used as a user does with an emulated Pro 800 (stubs/) named "Studio 800",
 * firmware 1.2.3: program 000 "Brass Stab", 001 "Sync Lead", 005 "Soft Pad", the rest empty.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w480dp-h1000dp")
class Pro800ScreenTest {
    /**
     * Held so the After method can close whatever Screen the test started; it stays null if a test
     * fails before start returns, and the safe call then skips the close.
     */
    private var screen: Screen? = null

    @After
    fun close() {
        screen?.close()
    }

    /** Connects the unit (the Pro 800 brings no edit notice) and waits for its presets. */
    private fun start(): Screen =
        Screen(EmulatedPro800(mapOf(0 to "Brass Stab", 1 to "Sync Lead", 5 to "Soft Pad"), "Studio 800")).also {
            screen = it
            // Soft Pad is the highest-numbered named program, so once it shows, the listing has
            // reached every named slot.
            it.waitForText("Soft Pad")
        }

    /**
     * The cast always holds here, because start only ever builds a Screen with an EmulatedPro800.
     */
    private val Screen.pro800 get() = unit as EmulatedPro800

    @Test
    fun connectsWithTheUnitsNameAndFirmware() {
        val screen = start()
        // Passing all texts as the message puts the whole screen into the failure output.
        assertTrue(screen.texts().toString(), "Studio 800" in screen.texts())
        // Back on the devices screen, the connection shows the firmware the unit reported.
        screen.activity.get().onBackPressedDispatcher.onBackPressed()
        screen.waitForText("Firmware 1.2.3")
    }

    @Test
    fun listsEmptySlotsAsEmpty() {
        val screen = start()
        val texts = screen.texts()
        // The test relies on a slot's name coming just before its number in screen order, so the
        // text before "002" is slot 002's name. If "002" were absent, indexOf gives -1 and the
        // lookup at -2 throws.
        assertEquals(texts.toString(), "(empty)", texts[texts.indexOf("002") - 1])
        assertEquals(texts.toString(), "Sync Lead", texts[texts.indexOf("001") - 1])
    }

    @Test
    fun tapSelectsTheProgram() {
        val screen = start()
        screen.click("Sync Lead")
        screen.waitForText("Loaded Sync Lead.")
        // This checks the unit itself now has program 1 selected, not only the status message.
        assertEquals(1, screen.pro800.selectedProgram())
    }

    @Test
    fun detailsShowTheFormatVersionAndMidiAddressAndNoEdits() {
        val screen = start()
        screen.longClick("Soft Pad")
        // The long-press menu for this unit must not offer Rename.
        assertFalse(screen.texts().toString(), "Rename" in screen.texts())
        screen.click("Details")
        screen.waitForText("Format version: ${EmulatedPro800.FORMAT}")
        // Program 005: bank select 0, program change 5.
        assertTrue(screen.texts().toString(), screen.texts().any { it.startsWith("Program") && it.endsWith(": 5") })
    }

    @Test
    fun deviceReportReadsTheUnit() {
        val screen = start()
        val diagnostic = (screen.vm.getConnectedInstrument() as Pro800Instrument).deviceReport
        val steps = ArrayList<String>()
        // The task runs on Dispatchers.Default while waitFor keeps running the main looper, and
        // each step label it reports is collected in order.
        val report = CoroutineScope(Dispatchers.Default).async { DeviceReadTask(diagnostic, { step: String -> steps += step }, 7).invoke() }
        screen.waitFor { report.isCompleted }
        assertEquals(listOf("Reading device identity...", "Reading settings..."), steps)
        // The result must be a String, or the cast throws. The first await supplies the failure
        // message and the second the value matched, for example "Built 1234 characters of JSON."
        assertTrue(runBlocking { report.await() } as String, runBlocking { report.await() }.toString().matches(Regex("Built \\d+ characters of JSON.")))
    }
}
