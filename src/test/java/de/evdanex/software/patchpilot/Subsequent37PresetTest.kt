/*
 * Tests the Subsequent 37 preset jobs through the view model, without the screens: listing with
 * progress, renames and the names it refuses, the program codec, a refused move and jobs refused
 * during a listing. connect starts MainActivity much as Screen does, plugs the emulated unit in
 * and checks the probe's identification. After that, call, edit and list drive the view model's
 * coroutines while runUntil runs the main looper. call runs a block in viewModelScope, edit wraps
 * it in presetListings.edit so the given handles are re-read afterwards, and listed looks up one
 * entry by its InstrumentHandle.
 */
package de.evdanex.software.patchpilot

import android.content.Intent
import android.os.Looper
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import unnamed.AUTO_CONNECT
import unnamed.DeviceBusyException
import unnamed.NoInstrumentsStatus
import unnamed.PresetStateException
import unnamed.ProgramCodec
import unnamed.Transport
import unnamed.EmulatedSubsequent37
import unnamed.InstrumentConnection
import unnamed.InstrumentHandle
import unnamed.InstrumentHost
import unnamed.InstrumentViewModel
import unnamed.SignalResult
import unnamed.settingsStore
import java.time.Duration

/**
 * The preset jobs on a Subsequent 37 (issue 4), from the view model as the screens call it, with an
 * emulated unit (stubs/) connected through MainActivity's coordinator.
 */
@RunWith(RobolectricTestRunner::class)
class Subsequent37PresetTest {
    private lateinit var unit: EmulatedSubsequent37
    private lateinit var vm: InstrumentViewModel

    /**
     * The !! throws if no instrument is connected, so it is valid only after connect.
     */
    private val instrument: InstrumentConnection get() = vm.getConnectedInstrument()!!

    /**
     * Starts the app, then plugs [unit] in as Android reports it to a running app (so that the
     * search runs at the pace of [runUntil]) and waits until it is connected. Bank 1 of the default
     * unit: preset 1 "Fat Bass" (category Bass), 2 "Solo Lead", 3 "Warm Pad"; the rest Init Preset.
     */
    private fun connect(unit: EmulatedSubsequent37 = EmulatedSubsequent37(mapOf(0 to "Fat Bass", 1 to "Solo Lead", 2 to "Warm Pad"), mapOf(0 to 11))) {
        this.unit = unit
        // Frames wait for the looper clock instead of moving it on: else the connecting spinner's
        // frames race the clock past the probe's timeout before the unit has answered.
        resetUiDispatcher()
        ShadowChoreographer.setPaused(true)
        runBlocking { RuntimeEnvironment.getApplication().settingsStore.edit { it[AUTO_CONNECT] = true } }
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup()
        vm = activity.get().viewModelLazy.value as InstrumentViewModel
        // Waits until no instruments are reported, so the unit arrives as a device attached to a
        // running app.
        runUntil { vm.coordinator.state.value is NoInstrumentsStatus }
        InstrumentHost.plugIn(unit)
        // Delivers the attach intent to the activity that is already running.
        activity.newIntent(InstrumentHost.attachIntent(unit))
        runUntil { vm.getConnectedInstrument() != null }
        // The catalog's probe (the Identity Request) took it for a Subsequent 37.
        assertEquals("subsequent37", instrument.info().type)
    }

    /**
     * Runs the main looper until [done] holds, at half the pace of real time, so that the unit's
     * thread answers well within the app's timeouts (the 600 ms probe) even on a busy machine.
     */
    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5))
            if (done()) return
            Thread.sleep(10)
        } while (System.currentTimeMillis() < end)
        throw AssertionError("Gave up waiting in ${vm.coordinator.state.value}")
    }

    /** Runs [block] in the view model's scope, as a screen's coroutine does, and returns its result. */
    private fun <T> call(block: suspend () -> T): T {
        // The block runs on the main dispatcher that runUntil drives. await then rethrows any
        // exception from the block, which assertThrows relies on.
        val job = vm.viewModelScope.async { block() }
        runUntil { job.isCompleted }
        return runBlocking { job.await() }
    }

    /** The user listing's entry for preset [index] (0..255). */
    private fun listed(index: Int) = vm.presetListings.stateFlow.value.entries.single { it.key == handle(index) }

    /**
     * Sixteen presets per bank: index 253 is bank 15, preset 13, both zero-based.
     */
    private fun handle(index: Int) = InstrumentHandle(index / 16, index % 16)

    /** The user listing (which the connection starts, as the preset screen needs it), read to its end. */
    private fun list() {
        vm.refresh()
        // loaded turns true when the read reaches its end.
        runUntil { vm.presetListings.stateFlow.value.loaded }
    }

    /** An edit as the preset screen runs it: through the listings, which re-read [handles] after it. */
    private fun <T> edit(vararg handles: InstrumentHandle, block: suspend () -> T): T =
        call { vm.presetListings.edit(*handles) { block() } }

    @Test
    fun listsUserPresetsWithProgressAndRefreshesAfterAnEdit() {
        // The dump ends after 250 presets, so the last 6 are read one by one.
        connect(EmulatedSubsequent37(mapOf(0 to "Fat Bass", 253 to "Last Words"), dumpPrograms = 250, dumpMillis = 3000))
        vm.refresh()
        val progress = LinkedHashSet<String>()
        runUntil {
            val state = vm.presetListings.stateFlow.value
            (state.pending as? SignalResult)?.progress?.let { progress += it.label }
            state.loaded
        }
        assertEquals(256, vm.presetListings.stateFlow.value.entries.size)
        assertEquals("Fat Bass", listed(0).creator)
        assertEquals("Last Words", listed(253).creator)
        assertNull(listed(1).creator)
        assertTrue(progress.toString(), progress.any { it.startsWith("Reading presets, ") })
        // The rest: one request each for presets 250..255 (bank select 1, program 122..127).
        val reads = unit.received.filter { it.size == 17 && it[3] == 6.toByte() && it[4] == 0.toByte() }
        // Bytes 5 and 6 give bank select times 128 plus program, so 1 × 128 + 122 = 250 through 1
        // × 128 + 127 = 255.
        assertEquals((250..255).toList(), reads.map { it[5] * 128 + it[6] })

        // startRename picks the entry that rename acts on. rename returns true on success, and the
        // listing shows the new name afterwards.
        vm.programsController.startRename(listed(0))
        assertTrue(call { vm.programsController.rename("Fatter Bass") })
        assertEquals("Fatter Bass", listed(0).creator)
    }

    @Test
    fun refusesNamesItCannotStore() {
        connect()
        list()
        val holder = vm.programsController
        assertEquals("Solo Lead", holder.startRename(listed(1)))
        // An empty name, 25 characters (one more than the 24 a name keeps) and the init name are
        // each refused with a message in resultFlow.
        for (refused in listOf("", "x".repeat(25), "Init Preset")) {
            assertEquals(false, call { holder.rename(refused) })
            assertTrue(holder.resultFlow.value!!, holder.resultFlow.value!!.isNotEmpty())
        }
        // No refused rename reached the unit.
        assertEquals("Solo Lead", unit.nameOf(1))
    }

    // Rules the jobs rest on.

    @Test
    fun codecKeepsAProgramThroughAFrameAndRejectsDamage() {
        // The body is 488 bytes, patterned so that any change shows.
        val body = ByteArray(488) { (it * 13).toByte() }
        val program = ProgramCodec.withChecksum(body)
        // isValid must hold for what withChecksum returns.
        assertTrue(ProgramCodec.isValid(program))
        val frame = Transport.programFrame(ProgramCodec.SEQ_2_7, 200, program)
        // Extracting the payload from the frame gives back exactly the program.
        assertTrue(ProgramCodec.extractPayload(frame)!!.contentEquals(program))
        // One word off by one fails the sum; a triple not starting 4x is malformed.
        assertNull(ProgramCodec.extractPayload(frame.copyOf().also { it[25] = (it[25] + 1 and 0x3F).toByte() }))
        assertNull(ProgramCodec.extractPayload(frame.copyOf().also { it[23] = 0x50 }))
    }

    @Test
    fun aNameTheUnitCannotStoreIsOfferedInTheNextDialog() {
        connect()
        list()
        val holder = vm.programsController
        holder.startRename(listed(0))
        // The unit cannot store this name, so rename fails and the unit keeps Fat Bass. The next
        // startRename offers the refused name.
        assertEquals(false, call { holder.rename("Café") })
        assertEquals("Fat Bass", unit.nameOf(0))
        assertEquals("Café", holder.startRename(listed(0)))
    }

    @Test
    fun moveOntoAPresetIsRefusedAndWritesNothing() {
        connect()
        list()
        assertThrows(PresetStateException::class.java) {
            // Moving onto a filled slot throws PresetStateException out of call, and both names
            // stay as they were.
            edit(handle(0), handle(1)) { instrument.presetEditor()!!.move(handle(0), handle(1)) }
        }
        assertEquals(listOf("Fat Bass", "Solo Lead"), listOf(unit.nameOf(0), unit.nameOf(1)))
    }

    @Test
    fun jobsAreRefusedWhileTheListArrives() {
        // The 3000 ms dump keeps the listing pending while the load is tried.
        connect(EmulatedSubsequent37(dumpMillis = 3000))
        vm.refresh()
        runUntil { vm.presetListings.stateFlow.value.pending != null }
        // A load during the listing throws DeviceBusyException, which call rethrows.
        assertThrows(DeviceBusyException::class.java) { call { instrument.loadPreset(handle(3)) } }
    }
}
