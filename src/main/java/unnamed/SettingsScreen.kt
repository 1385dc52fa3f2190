/*
 * Shows the settings as a column whose controls read from the settings flow and write through the
 * preference store. The flow is collected as state starting from empty preferences, so the first
 * frame shows defaults until the stored values arrive. Each change launches an edit in the
 * screen's coroutine scope. The saved preferences then flow back and recompose the screen.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.navigation.NavHostController
import kotlinx.coroutines.launch

/**
 * The settings route: auto-connect (OpcodeAction 17), showing answered notices again (OpcodeAction 15),
 * the report server that RegressionConfig reads, and the way to the licenses.
 */
@Composable
fun SettingsScreen(nav: NavHostController) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The flow is remembered per context, so recomposition keeps one collection instead of
    // starting a new one each time.
    val settings: Preferences by remember(context) { context.settings }.collectAsState(emptyPreferences())
    // Edits are launched and not awaited: a click returns before the store has changed, and the
    // control only updates once the flow emits the new preferences.
    val edit: (suspend (androidx.datastore.preferences.core.MutablePreferences) -> Unit) -> Unit = { change ->
        scope.launch { context.settingsStore.edit { change(it) } }
    }
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text("Settings")
        // The toggle's state comes from the OpcodeAction(17) lookup, which must yield a Boolean or
        // this cast fails, while a tap writes the auto-connect key directly.
        val autoConnect = OpcodeAction(17).invoke(settings) as Boolean
        Row(Modifier.toggleable(autoConnect) { on -> edit { it[PreferenceKeys.autoConnectKey] = on } }, verticalAlignment = Alignment.CenterVertically) {
            Text("Connect to the first instrument found", Modifier.weight(1f))
            // With a null onCheckedChange the switch only shows the state, so the row's toggleable
            // handles the tap and the row and switch act as one control.
            Switch(checked = autoConnect, onCheckedChange = null)
        }
        TextButton(onClick = { edit { OpcodeAction(15).invoke(it) } }) { Text("Show answered notices again") }
        // Every keystroke writes the URL to the store; a missing value shows as empty text.
        OutlinedTextField(
            value = settings[RegressionConfig.SERVER_URL].orEmpty(),
            onValueChange = { url -> edit { it[RegressionConfig.SERVER_URL] = url } },
            label = { Text("Report server URL") },
            singleLine = true,
        )
        // Works the same way for the server key; clearing the field stores an empty string rather
        // than removing the key.
        OutlinedTextField(
            value = settings[RegressionConfig.API_KEY].orEmpty(),
            onValueChange = { key -> edit { it[RegressionConfig.API_KEY] = key } },
            label = { Text("Report server key") },
            singleLine = true,
        )
        // Opens the licenses through the nav controller passed in, not through the one the
        // settings route was reached by.
        TextButton(onClick = { nav.navigate(LicensesRoute) }) { Text("Licenses") }
    }
}
