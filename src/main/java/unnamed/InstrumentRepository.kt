package unnamed

import android.app.Application
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The ids of the instrument notices the user has already answered, kept in the settings. */
class InstrumentRepository(private val application: Application, private val scope: CoroutineScope) {
    val storedIds: Flow<Set<String>> = application.settingsStore.data.map { it[ANSWERED_NOTICES] ?: emptySet() }

    private companion object {
        val ANSWERED_NOTICES = stringSetPreferencesKey("answered_notices")
    }
}
