/*
 * Picks an intent from system properties and starts MainActivity under Robolectric, then lets time
 * pass on the main looper. It can optionally click through to the report screen. Finally it prints
 * the text of every attached window and renders the activity's decor view to a PNG.
 */
package de.evdanex.software.patchpilot

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import unnamed.EmulatedAxeFx3
import unnamed.EmulatedMotifXs
import unnamed.EmulatedNord
import unnamed.EmulatedPro800
import unnamed.EmulatedSubsequent37
import unnamed.InstrumentHost
import java.io.File
import java.time.Duration

/**
 * The start command (README): launches MainActivity as Android does, with the launcher intent, runs the
 * main looper, prints the text the screen shows and saves target/screen.png. With -Dlaunch=usb an
 * emulated instrument (stubs/; -Dinstrument=axefx3, the default, sub37, pro800, motifxs or nord; -Dserial= gives it a serial number) is plugged in first and the
 * activity starts for its USB_DEVICE_ATTACHED, as Android starts it for a plugged-in instrument. Not a test: surefire's default pattern leaves it
 * out, and the README runs it by name.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    /**
     * A JUnit method so that Robolectric can host the activity; it asserts nothing.
     */
    @Test
    fun start() {
        val intent = if (System.getProperty("launch") == "usb") {
            // Any instrument value other than the four names, including no value, gives the Axe-Fx
            // III emulation with two named presets.
            val unit = when (System.getProperty("instrument", "axefx3")) {
                "sub37" -> EmulatedSubsequent37(mapOf(0 to "Fat Bass", 1 to "Solo Lead", 2 to "Warm Pad"), mapOf(0 to 11))
                "pro800" -> EmulatedPro800(mapOf(0 to "Brass Stab", 1 to "Sync Lead", 5 to "Soft Pad"))
                "motifxs" -> EmulatedMotifXs(mapOf(0 to "Grand Piano", 1 to "Warm Pad"), presets = listOf("Full Concert Grand", "Stage Piano"), usb = true)
                "nord" -> EmulatedNord(mapOf(0 to ("Grand Piano" to 1), 1 to ("Wurli" to 2), 9 to ("Strings Pad" to 8)))
                else -> EmulatedAxeFx3(names = mapOf(0 to "Clean", 1 to "Crunch"))
            }
            // Without -Dserial the serial number is null.
            unit.serialNumber = System.getProperty("serial")
            InstrumentHost.plugIn(unit)
            // The attach intent for the plugged-in unit becomes the activity's starting intent.
            InstrumentHost.attachIntent(unit)
        } else {
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        }
        val roots = ArrayList<ViewRootForTest>()
        // The callback is set before the activity is built, so every view root created afterwards,
        // including a dialog's, is recorded.
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Two seconds pass on the main looper as they pass for the instrument's own thread.
        repeat(Integer.getInteger("seconds", 2) * 100) {
            // -Dseconds sets the duration. The default of 2 gives 200 rounds, each advancing the
            // looper clock by 10 ms and sleeping 10 ms of real time for other threads.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }

        // -Dscreen=report opens route 3, the report screen, from the editor's top bar.
        if (System.getProperty("screen") == "report") {
            // Searches the merged semantics nodes of all roots for one whose text includes Report,
            // then invokes its click action. first throws NoSuchElementException if no such node
            // is shown.
            roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
                .first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Report" } == true }
                .config[SemanticsActions.OnClick].action!!.invoke()
            // 100 rounds give the navigation about one second.
            repeat(100) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
                Thread.sleep(10)
            }
        }
        println("Screen text (the activity's window, then any dialog's):")
        // Detached roots, such as a closed dialog's, are skipped.
        for (root in roots.filter { it.view.isAttachedToWindow }) {
            // Unmerged nodes print each text once, at the node that holds it.
            for (node in root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)) {
                node.config.getOrNull(SemanticsProperties.Text)?.forEach { println("  " + it.text) }
            }
        }
        val decor = activity.window.decorView
        // Only the activity's decor view is drawn, so dialog windows do not appear in the image.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        // The target directory must exist, or opening the stream throws FileNotFoundException.
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved target/screen.png")
    }
}
