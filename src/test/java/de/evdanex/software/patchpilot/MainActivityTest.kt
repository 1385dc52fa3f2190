/*
 * Smoke-tests a launcher start. It builds MainActivity with the launcher intent, runs the main
 * looper for half a second, then checks that the view model holds its coordinator and its preset
 * listings and that the app name is among the texts Compose shows.
 */
package de.evdanex.software.patchpilot

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.InstrumentViewModel
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun launcherIntentStartsTheAppOnItsRootScreen() {
        resetUiDispatcher()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Half a second of looper time lets the first composition and any posted work run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        val viewModel = activity.viewModelLazy.value as InstrumentViewModel
        assertNotNull(viewModel.coordinator)
        assertNotNull(viewModel.presetListings)
        // The content view's first child is the ComposeView, and its first child is the root that
        // exposes the semantics tree; each cast throws if the layout differs.
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
        val root = content.getChildAt(0) as ViewRootForTest
        // Reads the unmerged nodes so every Text entry is collected on its own.
        val texts = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }
        assertTrue(texts.toString(), activity.getString(R.string.app_name) in texts)
    }
}
