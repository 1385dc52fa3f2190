/*
 * Builds the report screen from a set of remembered states that ReportScreenContent reads. primary
 * holds the device report or the self-test result, secondary holds an imported file, and message,
 * savedMessage and defaultMessage hold the text shown above them. Two effects copy the session's
 * messages and phase into these states. Saving goes through a launcher that stores the text in
 * pendingSave before it opens a create-document picker. Upload uses the session's uploader when
 * the phase is finished and a direct post otherwise.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * Route 3, the report screen: ReportScreenContent as the content of its Scaffold. Its title button builds
 * the connected instrument's device report (its Diagnostic, through DeviceReadTask kind 7), its description
 * button starts the self-test (RegressionSession); the report shows with show, save and share, and the top
 * bar uploads it to the report server of the settings, imports a saved report, and closes the shown one.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReportScreen(viewModel: InstrumentViewModel, @Suppress("UNUSED_PARAMETER") nav: NavHostController) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Without a connected instrument, nothing is composed.
    val instrument = viewModel.getConnectedInstrument() ?: return
    val diagnostic = instrument.deviceReport
    val session = viewModel.regressionSession
    // The holders are typed Any? because ReportScreenContent takes raw MutableState and casts each
    // value it reads.
    val message = remember { mutableStateOf<Any?>(null) }
    val savedMessage = remember { mutableStateOf<Any?>(null) }
    val defaultMessage = remember { mutableStateOf<Any?>(null) }
    val primary = remember { mutableStateOf<Any?>(null) }
    val secondary = remember { mutableStateOf<Any?>(null) }
    // ReportScreenContent receives this as its picker state, and the dialog at the end appears
    // only while it holds true.
    val shown = remember { mutableStateOf<Any?>(false) }
    val error = remember { mutableStateOf<Any?>(null) }
    val queryName = remember { mutableStateOf<Any?>(null) }
    val queryItems = remember { mutableStateOf<Any?>(null) }
    val selection = remember { mutableStateOf<Any?>(SelectionValue(session)) }
    val phase by session.source.phase.collectAsState()
    // Both effects are keyed on session, so they restart only when the view model hands over a
    // different session.
    LaunchedEffect(session) { session.source.messages.text.collect { savedMessage.value = it } }
    LaunchedEffect(session) {
        // While running, the default text is the status line followed by one "step: outcome" line
        // per entry. When finished, it counts each outcome, for example "Self-test done: 2 passed,
        // 1 failed, 0 skipped". Idle clears it.
        session.source.phase.collect { p ->
            defaultMessage.value = when (p) {
                is RunningState -> listOfNotNull(p.status).plus(p.entries.map { "${it.step}: ${it.outcome.name.lowercase()}" }).joinToString("\n")
                is FinishedPhase -> p.report?.let { report -> "Self-test done: " + ReportPayload.Outcome.entries.joinToString { o -> "${report.entries.count { it.outcome == o }} ${o.name.lowercase()}" } }
                else -> null
            }
            // A state flow replays its current value, so a report from an earlier run appears
            // again when the screen opens. It also replaces any device report in primary. A
            // finished phase with neither a report nor an error text shows a fixed failure
            // message.
            if (p is FinishedPhase) primary.value = p.report?.let(::LoadSuccess) ?: LoadFailure(p.error ?: "The self-test failed.")
        }
    }
    // What the share and save actions hand on: the report shown, else the imported file.
    val shownText: () -> String? = {
        ((primary.value as? LoadSuccess)?.value as? ReportPayload)?.json
            ?: ((secondary.value as? LoadSuccess)?.value as? ImportedFile)?.content?.text
    }
    // The picker callback receives only the chosen uri, so the text to save waits here.
    var pendingSave by remember { mutableStateOf<String?>(null) }
    val createDocument = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/json")) { uri: Uri? ->
        val text = pendingSave
        // A cancelled picker gives a null uri, and the message stays as it was.
        if (uri != null && text != null) {
            // The text is written as UTF-8. A null stream from openOutputStream, or any write
            // error, becomes the message instead of "Saved.".
            message.value = runCatching { context.contentResolver.openOutputStream(uri)!!.use { it.write(text.toByteArray()) }; "Saved." }
                .getOrElse { it.message ?: "Saving failed." }
        }
    }
    val openDocument = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? ->
        if (uri != null) {
            secondary.value = runCatching {
                // The name comes from the provider's display name, then from the uri's last path
                // segment, then defaults to "report.json".
                val name = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                    ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: uri.lastPathSegment ?: "report.json"
                // The whole file is read into memory as text. A read failure becomes a LoadFailure
                // that shows as the secondary error.
                LoadSuccess(ImportedFile(FileContent(name, context.contentResolver.openInputStream(uri)!!.bufferedReader().use { it.readText() })))
            }.getOrElse { LoadFailure(it.message ?: "The file could not be read.") }
        }
    }
    val launcher = Launcher { payload, label ->
        pendingSave = (payload as? ReportPayload)?.json ?: (payload as ImportedFile).content.text
        createDocument.launch(label)
    }
    val actions = object : LinkCallback, ChooserHost {
        /** The title button: builds the device report of [text], the connected instrument's Diagnostic. */
        override fun open(text: String?) {
            // An instrument without a Diagnostic leaves this button without effect.
            val reads = diagnostic ?: return
            scope.launch {
                var result: DiagnosticResult? = null
                // The wrapper delegates everything to the real Diagnostic but keeps the
                // DiagnosticResult its run returns. DeviceReadTask's own return value only goes to
                // the message.
                val capturing = object : Diagnostic by reads {
                    override suspend fun run(progress: ((String) -> Unit)?) = reads.run(progress).also { result = it }
                }
                try {
                    // Progress steps overwrite the message as they arrive, and the task's final
                    // value replaces the last one.
                    message.value = DeviceReadTask(capturing, { step: String -> message.value = step }, 7).invoke()
                    // If the task returned without calling run, result is null and the !! throws,
                    // which the catch below turns into a failure.
                    val entries = result!!.failures.map { (step, why) -> ReportPayload.Entry(step, ReportPayload.Outcome.FAILED, why) }
                    // The payload keeps the Diagnostic's own text, so its json uploads that text
                    // rather than the failed-step entries.
                    primary.value = LoadSuccess(ReportPayload(instrument.info(), null, ViewModelCallback<String>(viewModel, 19).invoke(), entries, result!!.text))
                } catch (e: CancellationException) {
                    // Rethrowing cancellation lets the task stop with the screen's scope instead
                    // of showing up as a failed report.
                    throw e
                } catch (e: Exception) {
                    primary.value = LoadFailure(e.message ?: "The device report failed.")
                }
            }
        }

        /** Null: shares what is shown. The description button: starts the self-test. */
        override fun choose(text: String?) {
            // One callback serves two buttons: a null text shares what is shown, and any other
            // text starts the self-test.
            if (text == null) {
                val shared = shownText() ?: return
                context.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("application/json").putExtra(Intent.EXTRA_TEXT, shared), "Share the report"))
            } else if (!session.start()) {
                message.value = "The self-test is already running."
            }
        }
    }
    val upload: () -> Unit = {
        scope.launch {
            // Only a loaded primary report can be uploaded here; this action never sends an
            // imported file.
            val report = (primary.value as? LoadSuccess)?.value as? ReportPayload ?: return@launch
            val server = session.config.server(context)
            if (server == null) {
                message.value = "Set the report server in the settings first."
            } else if (phase is FinishedPhase) {
                session.upload(context, "The upload failed.") { answer, count -> message.value = "Sent $count steps. The server answered: $answer" }
            } else {
                // The message is cleared first, so the check after join can tell whether the post
                // task wrote an error into it.
                message.value = null
                AsyncRunner.launch(scope, null, PostOrExchangeTask(context, server.baseUrl + session.config.path, report.json, "application/json", server.apiKey, "The upload failed.", message as MutableState<String>, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit, 3).join()
                if (message.value == null) message.value = "Sent the device report."
            }
        }
    }
    val info = instrument.info()
    // Each preset group becomes an (index, name) pair, which gives one detail button. With no
    // presets the list is empty and the details are hidden.
    val details = instrument.presets()?.groups.orEmpty().mapIndexed { index, group -> Pair(index, group.name) }
    val content = ReportScreenContent(
        shown as MutableState<Any?>, launcher, "${info.type}-report.json", actions, actions, launcher,
        ((secondary.value as? LoadSuccess)?.value as? ImportedFile)?.content?.name ?: "report.json",
        diagnostic != null, diagnostic?.deviceName ?: info.type, LocalScreenStyle.a.current, "self-test", details.isNotEmpty(), details,
        message, savedMessage, defaultMessage, secondary, primary, selection, error, scope, info.type, viewModel, queryName, queryItems,
    )
    // Upload appears only with a loaded primary result, and Stop only while the self-test runs.
    // Close ends any run and clears both results and the message.
    Scaffold(topBar = {
        TopAppBar(
            title = { Text("Report") },
            actions = {
                if (primary.value is LoadSuccess) TextButton(onClick = upload) { Text("Upload") }
                TextButton(onClick = { openDocument.launch(arrayOf("application/json", "text/*")) }) { Text("Import") }
                if (phase is RunningState) TextButton(onClick = { session.finish(null) }) { Text("Stop") }
                TextButton(onClick = {
                    session.close()
                    primary.value = null
                    secondary.value = null
                    message.value = null
                }) { Text("Close") }
            },
        )
    }) { padding ->
        content.content(padding, currentComposer, 0)
    }
    // The dialog shows the same text that share and save use: the primary report, or else the
    // imported file.
    if (shown.value == true) {
        AlertDialog(
            onDismissRequest = { shown.value = false },
            text = { Column(androidx.compose.ui.Modifier.verticalScroll(rememberScrollState())) { Text(shownText().orEmpty()) } },
            confirmButton = { TextButton(onClick = { shown.value = false }) { Text("Hide") } },
        )
    }
}
