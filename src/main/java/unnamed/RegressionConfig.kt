/*
 * Supplies the regression test's shared state, the report path and, from the stored settings, the
 * report server to upload to.
 */
package unnamed

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first

/**
 * How the regression test runs; the activity's view model factory makes it. The session and the
 * runner share its [state]. Reports go to the server the user set in the settings; with none set,
 * nothing is uploaded.
 */
class RegressionConfig {
    @JvmField
    val state = RegressionState()

    /** Where on the report server a report is posted. */
    val path = "/reports"

    /** The report server the user set, or null when uploads are off. */
    suspend fun server(context: Context): Server? {
        val settings = context.settingsStore.data.first()
        // Surrounding whitespace and every trailing slash are removed, so "  x//  " becomes "x",
        // and an all-blank value counts as unset.
        val url = settings[SERVER_URL]?.trim()?.trimEnd('/').orEmpty()
        if (url.isEmpty()) return null
        // A stored URL with no key yields an empty key string rather than null.
        return Server(url, settings[API_KEY].orEmpty())
    }

    data class Server(val baseUrl: String, val apiKey: String)

    companion object {
        /** The report server's base URL, e.g. `https://host:port`; empty turns uploads off. */
        @JvmField
        val SERVER_URL = stringPreferencesKey("report_server_url")

        @JvmField
        val API_KEY = stringPreferencesKey("report_api_key")
    }
}
