/*
 * Drives the report screen: building, showing, saving, sharing and uploading the device report,
 * the self-test, a bank detail query and importing a saved report. Before the Screen starts, open
 * writes the report server URL and key into the settings DataStore, then connects an emulated
 * Subsequent 37 and switches to the report screen. Intents the screen starts are captured through
 * Robolectric's shadow activity instead of running. Uploads are checked on the ReportServer's
 * received list. After each test, close shuts both the Screen and the server.
 */
package de.evdanex.software.patchpilot

import android.content.Intent
import android.net.Uri
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.EmulatedSubsequent37
import unnamed.RegressionConfig
import unnamed.ReportServer
import unnamed.settingsStore
import java.io.ByteArrayInputStream

/** The report screen (route 3, issue 8) with an emulated Subsequent 37 and the stand-in report server (stubs/). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w480dp-h1000dp")
class ReportScreenTest {
    private lateinit var screen: Screen
    /**
     * One server per test instance. It is built with the key open writes by default, and
     * aWrongKeyIsRefusedOnTheScreen writes a different key to get a refusal.
     */
    private val server = ReportServer(apiKey = "secret")

    /** Points the report server setting at the stand-in with [key], connects a unit and opens the report screen. */
    private fun open(key: String = "secret"): Screen {
        // The settings are stored before the Screen is built, so they are already in place when
        // the report screen uploads.
        runBlocking {
            RuntimeEnvironment.getApplication().settingsStore.edit {
                it[RegressionConfig.SERVER_URL] = server.baseUrl
                it[RegressionConfig.API_KEY] = key
            }
        }
        screen = Screen(EmulatedSubsequent37(mapOf(0 to "Fat Bass", 1 to "Solo Lead", 2 to "Warm Pad")))
        // OK dismisses the edit notice that connecting this unit brings.
        screen.click("OK")
        screen.waitForText("Solo Lead")
        screen.click("Report")
        return screen
    }

    @After
    fun close() {
        // The Screen is closed before the server, so the activity ends first.
        screen.close()
        server.close()
    }

    private fun buildDeviceReport() {
        screen.click("Build the device report")
        // The status text starts with "Built " once the report exists; Show, Save, Share and
        // Upload in the tests need it.
        screen.waitForText("Built ")
    }

    @Test
    fun buildsTheDeviceReportAndShowsItsJson() {
        open()
        buildDeviceReport()
        screen.click("Show")
        screen.waitFor { screen.texts().any { it.startsWith("{") && "subsequent37" in it } }
    }

    @Test
    fun savesAndSharesTheReport() {
        open()
        buildDeviceReport()
        screen.click("Save")
        // nextStartedActivityForResult takes the document-creation intent the screen started, so
        // no picker is shown.
        val save = shadowOf(screen.activity.get()).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, save.action)
        assertEquals("subsequent37-report.json", save.getStringExtra(Intent.EXTRA_TITLE))
        screen.click("Share")
        val share = shadowOf(screen.activity.get()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // The chooser wraps the send intent, which carries the report's JSON as its text.
        val sent = share.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("subsequent37"))
    }

    @Test
    fun uploadsTheDeviceReport() {
        open()
        buildDeviceReport()
        screen.click("Upload")
        screen.waitForText("Sent the device report.")
        // single() also fails if more than one request arrived.
        assertEquals("/reports", server.received.single().path)
        assertTrue(server.received.single().body.contains("subsequent37"))
    }

    @Test
    fun aWrongKeyIsRefusedOnTheScreen() {
        open(key = "wrong")
        buildDeviceReport()
        screen.click("Upload")
        screen.waitForText("The report server answered 401")
        // A 401 answer means the server recorded nothing, so received stays empty.
        assertTrue(server.received.isEmpty())
    }

    @Test
    fun selfTestShowsEachStepAndUploadsItsReport() {
        open()
        screen.click("Run the self-test")
        screen.waitForText("Self-test done:")
        screen.click("Show")
        val report = screen.texts().first { it.startsWith("{") }
        // The unit's settings name the loaded preset, so the load round trip passes, as the edits do.
        assertTrue(report, "\"step\":\"load\",\"outcome\":\"passed\"" in report)
        assertTrue(report, "\"step\":\"swap\",\"outcome\":\"passed\"" in report)
        screen.click("Hide")
        screen.click("Upload")
        screen.waitForText("Sent ")
        // The uploaded body is the self-test report, which holds a steps array.
        assertTrue(server.received.single().body.contains("\"steps\""))
    }

    @Test
    fun detailQueryListsABanksPresets() {
        open()
        screen.click("Bank 1")
        // Waits for a text that both names Bank 1 and carries a result.
        screen.waitFor { screen.texts().any { "Bank 1" in it && "result" in it } }
    }

    @Test
    fun importsASavedReport() {
        open()
        val uri = Uri.parse("content://reports/saved.json")
        // Registers the bytes at the uri, so the app's content resolver reads them when it opens
        // it.
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStream(uri, ByteArrayInputStream("{\"saved\":true}".toByteArray()))
        screen.click("Import")
        val pick = shadowOf(screen.activity.get()).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.action)
        // Hands the uri back as the user's pick; the screen then shows the file's text.
        shadowOf(screen.activity.get()).receiveResult(pick.intent, android.app.Activity.RESULT_OK, Intent().setData(uri))
        screen.waitForText("{\"saved\":true}")
    }
}
