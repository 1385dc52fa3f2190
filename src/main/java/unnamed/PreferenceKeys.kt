/*
 * Declares the DataStore keys that the settings are read and written under.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey

/**
 * Keys of the app's settings (settingsStore): the ids of the answered notices, the [ModeOption] name, and whether the feature is
 * on ([AUTO_CONNECT], on unless set off).
 */
object PreferenceKeys {
    /**
     * Stored under the name "selection" as a set of strings.
     */
    @JvmField
    val answeredNoticesKey: Preferences.Key<Set<String>> = stringSetPreferencesKey("selection")

    @JvmField
    val modeKey: Preferences.Key<String> = stringPreferencesKey("mode")

    /**
     * This is the same key object as AUTO_CONNECT, so reads through either name agree.
     */
    @JvmField
    val autoConnectKey: Preferences.Key<Boolean> = AUTO_CONNECT
}
