package unnamed

import android.util.Log
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException

/** Emits empty values when reading a settings store fails with an I/O error; anything else is rethrown. */
val recoverFromReadError: suspend FlowCollector<Preferences>.(Throwable) -> Unit = { e ->
    if (e !is IOException) {
        // Only I/O errors are recovered; cancellation and everything else propagate.
        throw e
    }
    Log.w("AppPreferences", "Couldn't read a settings store; using its defaults", e)
    emit(emptyPreferences())
}
