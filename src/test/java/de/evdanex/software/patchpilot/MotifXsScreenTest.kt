/*
 * Drives the voice editor against an emulated synthesizer and checks each job in the UI and in the
 * emulator's stored voices. unit builds the fixture (user voices, their categories, one drum kit,
 * factory names and favourites) with a chosen mode and transport. start opens a Screen with that
 * fixture, records it for the @After hook and waits for Solo Lead to be listed. Tests act through
 * the Screen, then read raw voice bytes, names, favourites and the selected address back from the
 * emulator. scrollList reaches rows far down the listing through its semantics scroll action.
 */
package de.evdanex.software.patchpilot

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.EmulatedMotifXs

/**
 * The Motif XS jobs (issue 11), used as a user does with an emulated Motif XS (stubs/) on raw USB, firmware
 * code 6: USR1 001 "Grand Piano" (Piano / Acoustic, a favourite of its first category), 002 "Warm Pad"
 * (Synth Pad/Choir / Warm), 003 "Solo Lead"; USR DR 001 "Rock Kit"; PRE1 as the shipped table names it, its 002
 * a favourite of both categories.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w480dp-h1000dp")
class MotifXsScreenTest {
    /**
     * Null until start runs; close skips it in that case.
     */
    private var screen: Screen? = null

    @After
    fun close() {
        screen?.close()
    }

    /** Connects [unit] (the Motif XS brings no edit notice) and waits for its first voices. */
    private fun start(unit: EmulatedMotifXs = unit()): Screen =
        Screen(unit).also {
            screen = it
            it.waitForText("Solo Lead")
        }

    /**
     * Each categories list holds the four bytes that the category test reads at offsets 22 to 25,
     * and favourites are keyed by (bank byte, voice index), with 0 as the user bank.
     */
    private fun unit(mode: Int = 0, usb: Boolean = true) = EmulatedMotifXs(
        user1 = mapOf(0 to "Grand Piano", 1 to "Warm Pad", 2 to "Solo Lead"),
        categories = mapOf(0 to listOf(0, 0, 16, 0), 1 to listOf(9, 1, 16, 0)),
        drumKits = mapOf(0 to "Rock Kit"),
        presets = listOf("Full Concert Grand", "Stage Piano", "Classic Rhodes"),
        favorites = mapOf((0 to 0) to 2, (PRE1 to 1) to 1),
        mode = mode,
        usb = usb,
    )

    /**
     * Fails with ClassCastException if the Screen was built with another unit type.
     */
    private val Screen.motif get() = unit as EmulatedMotifXs

    @Test
    fun connectsOverUsbWithTheFirmwareItReports() {
        val screen = start()
        // Leaves the listing through the back dispatcher, after which the firmware text is
        // awaited.
        screen.activity.get().onBackPressedDispatcher.onBackPressed()
        // Code 6 is 1.60 among the first commit's code names.
        screen.waitForText("Firmware 1.60")
    }

    @Test
    fun connectsAsAMidiDevice() {
        val screen = start(unit(usb = false))
        // usb = false makes the emulator present itself as a MIDI device; start's wait alone has
        // to bring up the listing.
        assertTrue(screen.texts().toString(), "Grand Piano" in screen.texts())
    }

    @Test
    fun listsTheUserVoicesEmptyOnesAsEmpty() {
        val screen = start()
        val texts = screen.texts()
        // In the text list each row's name comes just before its slot label, so index − 1 finds
        // the name of USR1:002; USR1:004 has no voice and shows the empty label.
        assertEquals(texts.toString(), "Warm Pad", texts[texts.indexOf("USR1:002") - 1])
        assertEquals(texts.toString(), "(empty)", texts[texts.indexOf("USR1:004") - 1])
    }

    @Test
    fun listsTheFactoryVoicesTheTableNames() {
        val screen = start()
        screen.click("Factory")
        screen.waitForText("Classic Rhodes")
        // The table names three factory voices, so PRE1:004 has no row.
        assertTrue(screen.texts().toString(), "PRE1:004" !in screen.texts())
    }

    @Test
    fun listsTheFavouritesOfEveryBank() {
        val screen = start()
        screen.click("Favourites")
        screen.waitForText("Stage Piano")
        // Grand Piano is marked as a favourite and Warm Pad is not, so only the former may appear.
        assertTrue(screen.texts().toString(), "Grand Piano" in screen.texts() && "Warm Pad" !in screen.texts())
    }

    @Test
    fun tapSelectsTheVoice() {
        val screen = start()
        screen.click("Warm Pad")
        screen.waitForText("Loaded Warm Pad.")
        // Bank MSB 63, LSB 8 and program 1 address USR1:002, the same numbers that the details
        // test reads.
        assertEquals(Triple(63, 8, 1), screen.motif.selected())
    }

    @Test
    fun outsideVoiceModeTheTapOffersTheSwitch() {
        val screen = start(unit(mode = 1))
        screen.click("Warm Pad")
        screen.click("Switch to Voice mode")
        screen.waitForText("Switch to Voice mode: done.")
        assertEquals(0, screen.motif.mode)
        // The mode switch alone leaves the selection at 0, 0, 0; the voice is selected only by the
        // second tap.
        assertEquals(Triple(0, 0, 0), screen.motif.selected())
        screen.click("Warm Pad")
        screen.waitForText("Loaded Warm Pad.")
    }

    @Test
    fun renameKeepsTheRestOfTheVoice() {
        val screen = start()
        val before = screen.motif.voice(0, 1)
        screen.act("Warm Pad", "Rename")
        screen.type("Warm Pad", "Night Pad")
        screen.click("OK")
        screen.waitForText("Renamed ")
        val after = screen.motif.voice(0, 1)
        assertEquals("Night Pad", screen.motif.nameOf(0, 1))
        // Every byte from 20 on must be unchanged, so the rename writes only within the first 20
        // bytes.
        assertArrayEquals(before.copyOfRange(20, before.size), after.copyOfRange(20, after.size))
    }

    @Test
    fun copiesToTheTappedEmptySlot() {
        val screen = start()
        screen.act("Grand Piano", "Copy…")
        screen.click("USR1:005")
        screen.waitForText("Copied ")
        // Compares the whole voice block, so the copy carries the data and categories, not only
        // the name.
        assertArrayEquals(screen.motif.voice(0, 0), screen.motif.voice(0, 4))
    }

    @Test
    fun movesToTheTappedEmptySlot() {
        val screen = start()
        screen.act("Solo Lead", "Move…")
        screen.click("USR1:005")
        screen.waitForText("Moved ")
        // nameOf gives null for an empty slot, here USR1:003 after its voice has left.
        assertEquals(listOf(null, "Solo Lead"), listOf(screen.motif.nameOf(0, 2), screen.motif.nameOf(0, 4)))
    }

    @Test
    fun swapsTwoVoices() {
        val screen = start()
        screen.act("Grand Piano", "Swap…")
        screen.click("Solo Lead")
        screen.waitForText("Swapped ")
        assertEquals(listOf("Solo Lead", "Grand Piano"), listOf(screen.motif.nameOf(0, 0), screen.motif.nameOf(0, 2)))
    }

    @Test
    fun aDrumKitIsNotSwappedWithANormalVoice() {
        val screen = start()
        screen.act("Grand Piano", "Swap…")
        screen.scrollList(USR_DR_FIRST)
        screen.click("Rock Kit")
        screen.waitFor { screen.texts().any { "the two kinds are stored differently" in it } }
        // Both names are unchanged, so neither slot was written after the refusal.
        assertEquals(listOf("Grand Piano", "Rock Kit"), listOf(screen.motif.nameOf(0, 0), screen.motif.nameOf(3, 0)))
    }

    @Test
    fun deletesAVoice() {
        val screen = start()
        screen.act("Warm Pad", "Delete")
        screen.waitForText("Deleted Warm Pad.")
        assertEquals(null, screen.motif.nameOf(0, 1))
    }

    @Test
    fun setsBothCategoriesInTheirBytesAndClearsThem() {
        val screen = start()
        val before = screen.motif.voice(0, 2)
        screen.act("Solo Lead", "Categories…")
        screen.click("Synth Lead")
        // Byte 22 holds the first category; 8 is what Synth Lead stores there, as the final check
        // also shows.
        screen.waitFor { screen.motif.voice(0, 2)[22].toInt() == 8 }
        // The second pick goes first; the first moves to the second category.
        screen.act("Solo Lead", "Categories…")
        screen.click("Analog")
        // Picking Analog pushes Synth Lead into the second category, so byte 24 turning to 8 marks
        // the second pick as done.
        screen.waitFor { screen.motif.voice(0, 2)[24].toInt() == 8 }
        val after = screen.motif.voice(0, 2)
        // Synth Lead's Analog, then Synth Lead with no subcategory: stored as its subcategory count, 4.
        assertArrayEquals(byteArrayOf(8, 0, 8, 4), after.copyOfRange(22, 26))
        // Everything outside bytes 22 to 25 must be untouched.
        assertArrayEquals(before.copyOfRange(0, 22), after.copyOfRange(0, 22))
        assertArrayEquals(before.copyOfRange(26, before.size), after.copyOfRange(26, after.size))
        screen.act("Solo Lead", "Categories…")
        screen.click("None")
        // None sets both pairs to 16 and 0, the same bytes the fixture gives for an unset second
        // category.
        screen.waitFor { screen.motif.voice(0, 2).copyOfRange(22, 26).contentEquals(byteArrayOf(16, 0, 16, 0)) }
    }

    @Test
    fun marksAFavouriteOfTheSecondCategory() {
        val screen = start()
        screen.act("Warm Pad", "Categories…")
        screen.click("Strings")
        // Strings stores 5 in the first category byte, and the previous first category moves to
        // the second.
        screen.waitFor { screen.motif.voice(0, 1)[22].toInt() == 5 }
        screen.act("Warm Pad", "Favourites…")
        // Warm Pad's categories now: Strings, then Synth Pad/Choir's Warm.
        screen.click("Warm")
        screen.click("Save")
        // Saving writes the mark to the unit, so the value is polled rather than read once.
        screen.waitFor { screen.motif.favoriteOf(0, 1) == 3 }
    }

    @Test
    fun marksAFactoryVoiceByTheCategoriesTheTableGives() {
        val screen = start()
        screen.click("Factory")
        screen.act("Full Concert Grand", "Favourites…")
        // The shipped table gives Full Concert Grand Piano / Acoustic and no second category.
        screen.click("Acoustic")
        screen.click("Save")
        // The fixture marked PRE1 voice index 1; this pick adds the mark for voice index 0.
        screen.waitFor { screen.motif.favoriteOf(PRE1, 0) == 2 }
    }

    @Test
    fun detailsShowTheMidiAddress() {
        val screen = start()
        screen.act("Warm Pad", "Details")
        screen.waitForText("Bank LSB")
        val texts = screen.texts()
        // All three lines must be present exactly, with labels and values together.
        assertTrue(texts.toString(), "Bank MSB (CC 0): 63" in texts && "Bank LSB (CC 32): 8" in texts && "Program (Program change): 1" in texts)
    }

    /** Scrolls the preset listing of the activity's window to row [index] once it is listed. */
    private fun Screen.scrollList(index: Int) {
        // Searches the view tree depth-first for the first view that is a Compose root, because
        // the window's decor view holds it some levels down.
        fun compose(view: View): ViewRootForTest? =
            view as? ViewRootForTest ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { compose(group.getChildAt(it)) } }
        waitFor {
            // Takes the first merged node that can scroll to an index and reports more rows than
            // index; while rows are still being listed the count is too small, so waitFor tries
            // again.
            val list = compose(activity.get().window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
                .firstOrNull { SemanticsActions.ScrollToIndex in it.config && (it.config.getOrNull(SemanticsProperties.CollectionInfo)?.rowCount ?: 0) > index }
            // The scroll action's Boolean result ends waitFor only once the scroll has been
            // accepted.
            list != null && list.config[SemanticsActions.ScrollToIndex].action!!.invoke(index)
        }
        // One more idle, so the rows scrolled into view are composed before the next click.
        idle()
    }

    private companion object {
        /** The address mid byte of PRE1. */
        const val PRE1 = 0x10

        /** The listing row of USR DR 001: after the 3 × 128 voices of USR1..USR3. */
        const val USR_DR_FIRST = 384
    }
}
