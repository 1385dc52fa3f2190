/*
 * Keeps the set of answered notice ids in the app's preference store. Reads go through a Flow
 * mapped from the settings, and writes go through an edit that adds one id.
 */
package unnamed

import android.app.Application
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The ids of the instrument notices the user has already answered, kept in the settings under
 * [PreferenceKeys.answeredNoticesKey] (read by OpcodeAction 18, cleared by OpcodeAction 15).
 */
class AnsweredNoticeStore(private val application: Application, private val scope: CoroutineScope) {
    /**
     * Emits again on every settings change, taking OpcodeAction 18's result on the whole
     * preferences object as the id set.
     */
    @Suppress("UNCHECKED_CAST")
    val storedIds: Flow<Set<String>> = application.settings.map { OpcodeAction(18).invoke(it) as Set<String> }

    /** Adds [id] to the answered notices. */
    suspend fun store(id: String) {
        // Reading and writing happen in one edit transaction, so concurrent stores keep each
        // other's ids. A missing key counts as empty, and adding an id already present leaves the
        // set as it was.
        application.settingsStore.edit { it[PreferenceKeys.answeredNoticesKey] = (it[PreferenceKeys.answeredNoticesKey] ?: emptySet()) + id }
    }
}
