package unnamed

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

/** The app's settings. */
val Context.settingsStore by preferencesDataStore("settings")

/** The settings as read; a store that cannot be read (an I/O error) reads as its defaults. */
val Context.settings: Flow<Preferences>
    get() = settingsStore.data.catch(recoverFromReadError)

/** Whether a search connects to the first instrument found by itself; on unless set off. */
val AUTO_CONNECT = booleanPreferencesKey("auto_connect")
