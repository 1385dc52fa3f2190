/*
 * Wraps a running MainActivity under Robolectric so tests can act as a user. The constructor
 * resets Compose's dispatcher, pauses the Choreographer, turns auto-connect on, starts the
 * activity and, given a unit, plugs it in and waits for the connection. Every Compose root created
 * meanwhile is collected by onViewCreatedCallback, and nodes reads merged semantics from the
 * attached ones, which texts, click, longClick and type search. Finding a node goes through
 * waitFor, and each action ends with idle; both run the main looper with short real sleeps so the
 * emulated unit's own thread can answer. close must run after each test.
 */
package de.evdanex.software.patchpilot

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import unnamed.AUTO_CONNECT
import unnamed.EmulatedInstrument
import unnamed.InstrumentHost
import unnamed.InstrumentViewModel
import unnamed.NoInstrumentsStatus
import unnamed.settingsStore
import java.time.Duration

/**
 * The app as a user sees it: starts MainActivity, plugs [unit] in as Android reports it to a running app,
 * and finds, clicks and types into what the screens show (every Compose window: the activity's and its
 * dialogs').
 */
class Screen(val unit: EmulatedInstrument?) {
    /**
     * Roots are only ever added, so nodes filters out those no longer attached, such as dismissed
     * dialogs.
     */
    private val roots = ArrayList<ViewRootForTest>()
    val activity: ActivityController<MainActivity>
    val vm: InstrumentViewModel

    init {
        resetUiDispatcher()
        // The callback is set before the activity starts, so the activity's first root and every
        // later dialog root are recorded.
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        // Frames wait for the looper clock instead of moving it on, past the probe's timeout.
        ShadowChoreographer.setPaused(true)
        // This is written before the activity reads settings, whatever a previous test left in the
        // store.
        runBlocking { RuntimeEnvironment.getApplication().settingsStore.edit { it[AUTO_CONNECT] = true } }
        activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup()
        vm = activity.get().viewModelLazy.value as InstrumentViewModel
        // The coordinator must settle on no instruments first, so the unit then arrives as a
        // device attached to a running app.
        waitFor { vm.coordinator.state.value is NoInstrumentsStatus }
        if (unit != null) {
            InstrumentHost.plugIn(unit)
            // Delivers the attach intent to the activity that is already running.
            activity.newIntent(InstrumentHost.attachIntent(unit))
            waitFor { vm.getConnectedInstrument() != null }
        }
    }

    private fun nodes(): List<SemanticsNode> = roots.filter { it.view.isAttachedToWindow }
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    /**
     * A node's texts are its Text list plus its EditableText, so a text field can be found by its
     * label or by its value.
     */
    private fun SemanticsNode.texts(): List<String> =
        (config.getOrNull(SemanticsProperties.Text).orEmpty() + listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)))
            .map(AnnotatedString::text)

    /** Every text on the screen. */
    fun texts(): List<String> = nodes().flatMap { it.texts() }

    /** Runs the main looper, at half the pace of real time so the unit's thread keeps up, until [done] holds. */
    fun waitFor(done: () -> Boolean) {
        // The 30-second limit is wall time. Each round advances the looper clock 5 ms and then
        // sleeps 10 ms, and done is checked right after the looper runs, so it sees callbacks just
        // posted.
        val end = System.currentTimeMillis() + 30_000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5))
            if (done()) return
            Thread.sleep(10)
        } while (System.currentTimeMillis() < end)
        // The failure message carries the coordinator's state and every text on screen.
        throw AssertionError("Gave up waiting in ${vm.coordinator.state.value}; the screen shows ${texts()}")
    }

    /** Waits until [text] shows, whole or as the start of a text. */
    fun waitForText(text: String) = waitFor { texts().any { it.startsWith(text) } }

    /** The first node showing [text] that can do [action]; one showing it whole before one whose text starts with it. */
    private fun node(text: String, action: SemanticsPropertyKey<*>): SemanticsNode {
        var found: SemanticsNode? = null
        waitFor {
            val able = nodes().filter { action in it.config }
            // An exact match wins over a prefix, so "Solo Lead" picks that node even if a "Solo
            // Lead 2" node comes first.
            found = able.firstOrNull { node -> text in node.texts() } ?: able.firstOrNull { node -> node.texts().any { it.startsWith(text) } }
            found != null
        }
        // found holds the last round's match; if none appeared, waitFor has already thrown.
        return found!!
    }

    fun click(text: String) {
        // The handler is invoked on the test thread, and idle then lets recomposition and any
        // posted work follow.
        node(text, SemanticsActions.OnClick).config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    fun longClick(text: String) {
        node(text, SemanticsActions.OnLongClick).config[SemanticsActions.OnLongClick].action!!.invoke()
        idle()
    }

    /** Types [text] into the text field that shows [field] (its value or label). */
    fun type(field: String, text: String) {
        node(field, SemanticsActions.SetText).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }

    /** Opens [preset]'s actions and runs [action]. */
    fun act(preset: String, action: String) {
        longClick(preset)
        click(action)
    }

    /** Ends the activity, as a test's end does, so that nothing of it runs on into the next test. */
    fun close() {
        // The activity steps through its lifecycle in order, pause, then stop, then destroy, and
        // idle runs what those callbacks post.
        activity.pause().stop().destroy()
        idle()
    }

    /** Lets the screen take in what was done: a few frames. */
    fun idle() {
        // Ten rounds give 100 ms of looper clock and about 50 ms of real time.
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(5)
        }
    }
}

/**
 * Compose's main-thread dispatcher is one object for every test in a sandbox: a dispatch it had scheduled when
 * the last test's looper was cleared never runs, and it schedules no other. Clears that and schedules what it
 * holds anew; each test that starts the app calls it first.
 */
fun resetUiDispatcher() {
    // The dispatcher is the interceptor inside AndroidUiDispatcher.Main's context.
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    // Reads private fields by reflection; if a field of that name is absent, getDeclaredField
    // throws NoSuchFieldException.
    fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
    // Clearing this flag lets the next dispatch schedule a trampoline again.
    field("scheduledTrampolineDispatch").setBoolean(dispatcher, false)
    // This is set to true because a frame callback is posted just below.
    field("scheduledFrameDispatch").setBoolean(dispatcher, true)
    val callback = field("dispatchCallback").get(dispatcher)
    // The same callback object is a Runnable and a FrameCallback, so posting it both ways runs
    // what the dispatcher holds at the next looper run and at the next frame.
    Handler(Looper.getMainLooper()).post(callback as Runnable)
    dispatcher.choreographer.postFrameCallback(callback as Choreographer.FrameCallback)
}
