package unnamed

import android.app.Application
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The ids of the instrument notices the user has already answered, kept in the settings. */
class InstrumentRepository(private val application: Application, private val scope: CoroutineScope) {
    val storedIds: Flow<Set<String>> = application.settingsStore.data.map { it[ANSWERED_NOTICES] ?: emptySet() }

    /** Adds [id] to the answered notices. */
    suspend fun store(id: String) {
        application.settingsStore.edit { it[ANSWERED_NOTICES] = (it[ANSWERED_NOTICES] ?: emptySet()) + id }
    }

    private companion object {
        val ANSWERED_NOTICES = stringSetPreferencesKey("answered_notices")
    }
}
