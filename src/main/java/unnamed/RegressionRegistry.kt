/*
 * Reads and writes two string sets in the settings store, the skipped and the passed step keys,
 * each under its own preferences key.
 */
package unnamed

import android.app.Application
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.coroutines.flow.first

/**
 * The regression test's stored sets, kept in the settings: the steps to skip and the steps that
 * passed in an earlier run. A step is named `<instrument type>/<step id>`.
 */
class RegressionRegistry(private val application: Application) {
    /** The steps to skip, and a copy of the passed steps that a run may add to. */
    suspend fun load(): Pair<Set<String>, MutableSet<String>> {
        val settings = application.settingsStore.data.first()
        // Missing keys read as empty sets; only the passed set is copied, so a run can add to it
        // without changing the snapshot it was read from.
        return Pair(settings[SKIPPED] ?: emptySet(), (settings[PASSED] ?: emptySet()).toMutableSet())
    }

    suspend fun savePassed(steps: Set<String>) {
        // Replaces the whole stored set, so the caller passes every passed step, not just the new
        // ones.
        application.settingsStore.edit { it[PASSED] = steps }
    }

    suspend fun saveSkipped(steps: Set<String>) {
        application.settingsStore.edit { it[SKIPPED] = steps }
    }

    companion object {
        @JvmField
        val SKIPPED = stringSetPreferencesKey("regression_skipped_steps")

        @JvmField
        val PASSED = stringSetPreferencesKey("regression_passed_steps")
    }
}
