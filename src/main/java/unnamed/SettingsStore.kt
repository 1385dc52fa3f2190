package unnamed

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

/** The app's settings. */
val Context.settingsStore by preferencesDataStore("settings")

/** Whether a search connects to the first instrument found by itself; on unless set off. */
val AUTO_CONNECT = booleanPreferencesKey("auto_connect")
