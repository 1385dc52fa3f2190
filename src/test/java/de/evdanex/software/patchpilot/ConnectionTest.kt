/*
 * Exercises the connection coordinator's states through the real MainActivity, with emulated
 * devices registered on InstrumentHost before start. start resets the UI dispatcher, pauses the
 * choreographer and stores the auto-connect setting before it builds the activity, so the first
 * search already sees that setting; it then keeps the coordinator taken from the activity's view
 * model. Tests pump the main looper with runUntil, which lets the emulators' own threads answer
 * between passes, and then read coordinator.state. settled waits until the state has left idle,
 * searching and connecting, and connected additionally asserts that the result is a connection.
 */
package de.evdanex.software.patchpilot

import android.content.Intent
import android.os.Looper
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import unnamed.AUTO_CONNECT
import unnamed.ConnectFailedStatus
import unnamed.ConnectedStatus
import unnamed.ConnectingStatus
import unnamed.ConnectionCoordinator
import unnamed.ConnectionStatus
import unnamed.DetachedStatus
import unnamed.DeviceChoiceStatus
import unnamed.DiscoveredChoice
import unnamed.EmulatedAxeFx3
import unnamed.EmulatedInstrument
import unnamed.EmulatedPro800
import unnamed.IdleStatus
import unnamed.InstrumentHost
import unnamed.InstrumentViewModel
import unnamed.NoInstrumentsStatus
import unnamed.SearchingStatus
import unnamed.settingsStore
import java.time.Duration

/** The connection jobs, run from MainActivity with emulated instruments plugged in (stubs/). */
@RunWith(RobolectricTestRunner::class)
class ConnectionTest {
    /**
     * Shared by the tests; only slot 0 is named, and that name is the one the Screen-based tests
     * wait for.
     */
    private val axeFx = EmulatedAxeFx3(names = mapOf(0 to "Clean"))

    /** A USB device with the Nord's ids: the catalog's instrument that asks for USB permission. */
    private val nord = object : EmulatedInstrument("Clavia", "Nord", 0x0FFC, 0x0000, address = 3) {
        override val isMidi get() = false
        override fun answer(message: ByteArray) = emptyList<ByteArray>()
    }

    /**
     * Both are set by start; reading either before start throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: ActivityController<MainActivity>
    private lateinit var coordinator: ConnectionCoordinator

    private fun start(autoConnect: Boolean, intent: Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)) {
        // Frames must not move the main clock by themselves, past the probe's timeout, while an instrument answers.
        resetUiDispatcher()
        ShadowChoreographer.setPaused(true)
        // Written with runBlocking before buildActivity, so the setting is already stored when the
        // activity's first search reads it.
        runBlocking { RuntimeEnvironment.getApplication().settingsStore.edit { it[AUTO_CONNECT] = autoConnect } }
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        // Taken after setup, so the view model exists; every state check below goes through this
        // coordinator.
        coordinator = (activity.get().viewModelLazy.value as InstrumentViewModel).coordinator
    }

    /** Runs the main looper, letting the instruments' threads work meanwhile, until [done] holds. */
    private fun runUntil(done: () -> Boolean) {
        // Uses a wall-clock deadline of ten seconds, because the emulators run on real threads
        // that the paused looper's clock does not drive.
        val end = System.currentTimeMillis() + 10_000
        do {
            // Advances the main looper by 10 ms of its own clock and runs the tasks that fall due,
            // then sleeps 10 ms of real time so the other threads can answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (done()) return
            Thread.sleep(10)
        } while (System.currentTimeMillis() < end)
        // Names the last state, so a timeout shows where the connection stopped.
        throw AssertionError("Gave up waiting in ${coordinator.state.value}")
    }

    /** The state once the search or connection attempt under way has ended. */
    private fun settled(): ConnectionStatus {
        // Any state other than these three ends the wait, for example DeviceChoiceStatus when
        // auto-connect is off.
        runUntil { coordinator.state.value.let { it != IdleStatus && it != SearchingStatus && it !is ConnectingStatus } }
        return coordinator.state.value
    }

    private fun connected(): ConnectedStatus {
        val state = settled()
        assertTrue("$state", state is ConnectedStatus)
        return state as ConnectedStatus
    }

    @Test
    fun nothingAttachedListsTheSupportedModels() {
        start(autoConnect = true)
        val state = settled() as NoInstrumentsStatus
        // containsAll keeps the check true whatever else the catalog lists and in whatever order.
        assertTrue(state.labels.toString(), state.labels.containsAll(listOf("Axe-Fx III", "Motif XS / USB", "Nord")))
    }

    @Test
    fun searchWithAutoConnectOffOffersTheIdentifiedInstrument() {
        InstrumentHost.plugIn(axeFx)
        start(autoConnect = false)
        val choices = (settled() as DeviceChoiceStatus).choices
        // With auto-connect off, the single unit found is offered as a choice rather than
        // connected.
        assertEquals(listOf("Axe-Fx III"), choices.map { (it as DiscoveredChoice).instrument.name })
    }

    @Test
    fun searchWithAutoConnectOnConnectsToTheFirstInstrument() {
        InstrumentHost.plugIn(axeFx)
        start(autoConnect = true)
        assertTrue(connected().connection.info().name.startsWith("Axe-Fx III"))
    }

    @Test
    fun connectsToTheChosenInstrument() {
        InstrumentHost.plugIn(axeFx)
        start(autoConnect = false)
        val choice = (settled() as DeviceChoiceStatus).choices.single() as DiscoveredChoice
        // Runs the selection as a coordinator job; connected then waits for that job to end in
        // ConnectedStatus.
        coordinator.launchJob(null) { coordinator.selectAndConnect(choice.instrument) }
        connected()
    }

    @Test
    fun deniedUsbPermissionFailsTheConnection() {
        // Set before plugging in, so the permission request made during the first search gets this
        // answer.
        InstrumentHost.permissionAnswer = false
        InstrumentHost.plugIn(nord)
        start(autoConnect = true)
        assertEquals(ConnectFailedStatus("Nord"), settled())
        // The opened list stays empty: after the denial, no device was opened.
        assertTrue(InstrumentHost.opened.isEmpty())
    }

    @Test
    fun grantedUsbPermissionOpensTheDevice() {
        InstrumentHost.permissionAnswer = true
        InstrumentHost.plugIn(nord)
        start(autoConnect = true)
        assertTrue(settled() !is ConnectFailedStatus)
        assertEquals(listOf(nord.usbDevice), InstrumentHost.opened)
    }

    @Test
    fun retryRepeatsTheLastAttempt() {
        InstrumentHost.permissionAnswer = false
        InstrumentHost.plugIn(nord)
        start(autoConnect = true)
        settled()
        InstrumentHost.permissionAnswer = true
        // Only the permission answer changed between the two attempts, so success here shows that
        // the repeat asked for permission again.
        coordinator.forceConnectPending()
        assertTrue(settled() !is ConnectFailedStatus)
        assertEquals(listOf(nord.usbDevice), InstrumentHost.opened)
    }

    @Test
    fun unplugRemovesTheInstrumentFromTheChoiceList() {
        InstrumentHost.plugIn(axeFx)
        start(autoConnect = false)
        settled()
        InstrumentHost.unplug(axeFx)
        // The cast throws if the state leaves DeviceChoiceStatus, which fails the test at once
        // instead of waiting out the timeout.
        runUntil { (coordinator.state.value as DeviceChoiceStatus).choices.isEmpty() }
    }

    @Test
    fun unplugDetachesAndDisconnects() {
        InstrumentHost.plugIn(axeFx)
        start(autoConnect = true)
        connected()
        InstrumentHost.unplug(axeFx)
        runUntil { coordinator.state.value is DetachedStatus }
        val state = coordinator.state.value as DetachedStatus
        assertTrue(state.name.startsWith("Axe-Fx III"))
        // Awaited on its own, because reaching DetachedStatus does not by itself show that the
        // connection was released.
        runUntil { coordinator.connection == null }
    }

    @Test
    fun pluggingTheSameInstrumentBackReconnects() {
        InstrumentHost.plugIn(axeFx)
        start(autoConnect = true)
        val first = connected().connection
        InstrumentHost.unplug(axeFx)
        runUntil { coordinator.state.value is DetachedStatus }
        InstrumentHost.plugIn(axeFx)
        // Delivers the attach intent through onNewIntent; this is how the re-plug reaches the
        // activity here.
        activity.newIntent(InstrumentHost.attachIntent(axeFx))
        runUntil { coordinator.state.value !is DetachedStatus }
        // Compares identity, so this passes only for a new connection object and not for the old
        // one kept.
        assertTrue(connected().connection !== first)
    }

    @Test
    fun resumeChecksTheInstrumentAgain() {
        InstrumentHost.plugIn(axeFx)
        start(autoConnect = true)
        connected()
        // The handshake opens with the firmware query (function 08), which nothing else sends.
        fun handshakes() = axeFx.received.count { it.size > 5 && it[5] == 0x08.toByte() }
        val before = handshakes()
        // Any handshake counted after this point comes from the resume.
        activity.pause().resume()
        runUntil { handshakes() > before }
        connected()
    }

    @Test
    fun useThisInstrumentConfirmsAnInstrumentWithASerialNumberUntilItIsUnplugged() {
        axeFx.serialNumber = "AX3-0042"
        // Screen(null) starts the app with nothing plugged in, so the unit arrives only through
        // the attach intent below.
        val screen = Screen(null)
        InstrumentHost.plugIn(axeFx)
        screen.activity.newIntent(InstrumentHost.attachIntent(axeFx))
        screen.waitForText("AX3-0042")
        screen.click("Use this instrument")
        // After confirming, the listing shows the name of slot 0.
        screen.waitForText("Clean")
        InstrumentHost.unplug(axeFx)
        screen.waitFor { screen.vm.coordinator.state.value is DetachedStatus }
        InstrumentHost.plugIn(axeFx)
        screen.activity.newIntent(InstrumentHost.attachIntent(axeFx))
        // After the unplug and re-plug, the confirmation prompt is offered again.
        screen.waitForText("Use this instrument")
        // Closed by hand, because this class has no @After hook.
        screen.close()
    }

    @Test
    fun chooseAnotherDropsTheUnverifiedInstrumentAndListsThoseFound() {
        axeFx.serialNumber = "AX3-0042"
        val screen = Screen(null)
        // A second unit at another address, so the list after Choose another holds more than the
        // unconfirmed unit.
        InstrumentHost.plugIn(EmulatedPro800(mapOf(0 to "Brass Stab"), address = 4))
        InstrumentHost.plugIn(axeFx)
        screen.activity.newIntent(InstrumentHost.attachIntent(axeFx))
        screen.waitForText("AX3-0042")
        screen.click("Choose another")
        screen.waitFor { screen.vm.coordinator.state.value is DeviceChoiceStatus }
        screen.waitForText("Pro 800")
        assertTrue(screen.texts().toString(), screen.texts().any { it.startsWith("Axe-Fx III") })
        // The unconfirmed unit is still listed as a choice, but no connection to it remains.
        assertEquals(null, screen.vm.coordinator.connection)
        screen.close()
    }
}
