/*
 * Draws the preset editor route from the view model's and controller's state flows, and sends user
 * actions back as jobs. Taps and buttons go through the local run helper, which launches the job
 * in the composition's scope and puts its returned text or failure into the controller's
 * resultFlow. Remembered local state tracks the open actions dialog, a pending copy, move or swap,
 * the details list and an exception with options. The controller's flows decide when the rename,
 * category and favourites pickers appear, and each dialog after the Scaffold is drawn only while
 * its state is non-null.
 */
package unnamed

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.material3.Surface
import androidx.navigation.NavHostController
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The preset editor route: the listing of the selected category with its progress and failures, the
 * instrument's name and warning, and the jobs on one preset. A tap loads the preset; a long press opens
 * its actions. Copy, move and swap then take the next tapped location as their target.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun ProgramsScreen(controller: ProgramsController, viewModel: InstrumentViewModel, nav: NavHostController) {
    // A uiState value of another type falls back to a default ConnectionState, so the top bar and
    // the description still draw.
    val ui = viewModel.uiState.collectAsState().value as? ConnectionState ?: ConnectionState()
    val listing by viewModel.presetListings.listingsFlow.collectAsState()
    val category by viewModel.presetListings.selectedCategoryFlow.collectAsState()
    val editPending by viewModel.presetListings.isEditPending.collectAsState()
    val message by controller.resultFlow.collectAsState()
    val notice by viewModel.suggestionState.collectAsState()
    val renaming by controller.nameFlow.collectAsState()
    val categoriesOf by controller.categoriesOf.collectAsState()
    val favoritesOf by controller.favoritesOf.collectAsState()
    val current by controller.loadedCategories.collectAsState()
    val selected by viewModel.browser.browser.selected.collectAsState()
    // With no connected instrument the route draws nothing; the flows above are still collected
    // first.
    val instrument = viewModel.getConnectedInstrument() ?: return
    val editor = instrument.presetEditor()
    val categories = instrument.categoryEditor()
    // Shared by both ProgramsRefreshFunction calls, which differ only in kind: 0 for Refresh and 1
    // for Try again.
    val refreshState = remember { mutableStateOf(false) }
    // holder.item is set to the item a picker opens for, and holder goes to SelectionActionLambda
    // when a choice is saved.
    val holder = remember { PresetHolder(20) }
    val scope = rememberCoroutineScope()
    var actionsOf by remember { mutableStateOf<PresetInfo?>(null) }
    // Set by Copy, Move or Swap in the actions dialog; while it is non-null, the next row tap
    // completes that edit with the tapped location.
    var target by remember { mutableStateOf<Pair<EditOp, PresetInfo>?>(null) }
    // Non-null opens the details dialog, where an empty list shows that nothing could be read.
    var details by remember { mutableStateOf<List<*>?>(null) }
    var failure by remember { mutableStateOf<InstrumentException?>(null) }
    var newName by remember { mutableStateOf("") }

    // Runs a job of the screen; its message, or why it failed, shows under the top bar.
    val run: (suspend () -> String?) -> Unit = { job ->
        scope.launch {
            try {
                // A job that returns null leaves resultFlow as it is, so a message the job set
                // itself, such as rename's, survives.
                job()?.let { controller.resultFlow.value = it }
            } catch (e: CancellationException) {
                // Rethrown so leaving the screen, which cancels scope, is not reported as a
                // failure.
                throw e
            } catch (e: Exception) {
                controller.resultFlow.value = e.message ?: "That did not work."
                // Only an InstrumentException with options opens the failure dialog; any other
                // failure clears it.
                failure = (e as? InstrumentException)?.takeIf { it.options.isNotEmpty() }
            }
        }
    }
    // Reads the preset's categories (DataFetchContinuation case 7) for the picker that [open] opens.
    val openCategories: (PresetInfo, kotlinx.coroutines.flow.MutableStateFlow<LayoutSpec?>) -> Unit = { preset, open ->
        val spec = spec(preset)
        holder.item = spec
        controller.loadedCategories.value = null
        open.value = spec
        ProgramsController.launch(controller, "Reading the categories of ${spec.title}", null, null, DataFetchContinuation(null, spec, controller, null, 7), 30)
    }

    Scaffold(topBar = {
        TopAppBar(
            title = { Text(ui.name ?: instrument.info().type) },
            actions = {
                TextButton(onClick = { ProgramsRefreshFunction(controller, viewModel, refreshState, 0).invoke() }) { Text("Refresh") }
                TextButton(onClick = { nav.navigate(TunerRoute) }) { Text("Report") }
                TextButton(onClick = { nav.navigate(SettingsRoute) }) { Text("Settings") }
            },
        )
    }) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            ui.description?.let { Text(it, Modifier.padding(horizontal = 16.dp), style = MaterialTheme.typography.bodySmall) }
            // Tabs appear only when the instrument offers more than the user listing.
            val offered = offeredCategories(instrument)
            if (offered.size > 1) {
                // indexOf gives -1 when the selected category is not offered, and the coercion
                // then marks the first tab.
                TabRow(selectedTabIndex = offered.indexOf(category).coerceAtLeast(0)) {
                    offered.forEach { option ->
                        Tab(selected = option == category, onClick = { viewModel.setFilter(option) }, text = { Text(categoryLabel(option)) })
                    }
                }
            }
            (listing.pending as? SignalResult)?.progress?.let { progress ->
                Text(progress.label, Modifier.padding(horizontal = 16.dp))
                // The total is coerced to at least 1 so a total of 0 cannot divide by zero; 5 done
                // of 20 draws 0.25.
                LinearProgressIndicator(progress = { progress.done.toFloat() / progress.total.coerceAtLeast(1) }, modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp))
            }
            if (listing.failures.isNotEmpty()) {
                Row(Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text("${listing.failures.size} could not be read", Modifier.weight(1f))
                    TextButton(onClick = { ProgramsRefreshFunction(controller, viewModel, refreshState, 1).invoke() }) { Text("Try again") }
                }
            }
            if (editPending) Text("Saving…", Modifier.padding(horizontal = 16.dp))
            message?.let { Text(it, Modifier.padding(horizontal = 16.dp), color = MaterialTheme.colorScheme.primary) }
            // While an edit waits for its target, this banner names it, and Cancel drops it
            // without sending anything.
            target?.let { (op, source) ->
                Row(Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text("Tap where to ${op.name.lowercase()} ${spec(source).title}", Modifier.weight(1f))
                    TextButton(onClick = { target = null }) { Text("Cancel") }
                }
            }
            LazyColumn(Modifier.fillMaxSize()) {
                // Rows are keyed by the location's text form, which keeps each row's state with
                // its location across updates; LazyColumn requires these keys to be unique.
                items(listing.entries, key = { it.key.toString() }) { preset ->
                    val pick = target
                    ListItem(
                        headlineContent = { Text(preset.creator ?: "(empty)") },
                        supportingContent = { Text(preset.name + if (preset.tags.isEmpty()) "" else " · " + preset.tags.joinToString()) },
                        colors = if (preset.key == selected) ListItemDefaults.colors(containerColor = MaterialTheme.colorScheme.secondaryContainer) else ListItemDefaults.colors(),
                        modifier = Modifier.combinedClickable(
                            onLongClickLabel = "Actions",
                            onLongClick = { actionsOf = preset },
                        ) {
                            // pick is the target captured when this row was composed. The target
                            // is cleared before the job starts, so a second tap loads a preset
                            // instead of repeating the edit.
                            if (pick != null) {
                                target = null
                                val (op, source) = pick
                                // Copy resolves as COPY, and move and swap both resolve as
                                // REARRANGE, with the last argument telling swap apart; the tapped
                                // location is passed before the source.
                                val mode = if (op == EditOp.COPY) ResolveMode.COPY else ResolveMode.REARRANGE
                                run { NameResolver(mode, controller, spec(preset), spec(source), op == EditOp.SWAP).invoke() }
                            } else {
                                // The selection is marked at once, before the read below finishes.
                                viewModel.browser.browser.select(preset.key)
                                run {
                                    // The read runs first, and loadedMessage's text becomes the
                                    // message only when the read succeeds.
                                    DeviceReadTask(instrument, preset.key, 5).invoke()
                                    instrument.loadedMessage(spec(preset).title)
                                }
                            }
                        },
                    )
                }
            }
        }
    }

    // Every action closes this dialog before starting its job, so a failing job never leaves it
    // open.
    actionsOf?.let { preset ->
        val close = { actionsOf = null }
        AlertDialog(
            onDismissRequest = close,
            title = { Text(spec(preset).title) },
            text = {
                Column(Modifier.verticalScroll(rememberScrollState())) {
                    // The job returns null, so the details dialog opens without replacing the
                    // current message.
                    TextButton(onClick = { close(); run { details = viewModel.loadDetails(instrument, preset); null } }) { Text("Details") }
                    // Re-read is offered only for NordPresetRepository instruments, and the
                    // continuation job's result is cast to String and shown as the message.
                    if (instrument is NordPresetRepository) TextButton(onClick = {
                        close()
                        // DataFetchContinuation case 8 reads the program's record and says how many bytes came.
                        run {
                            instrument.act("re-read a preset", "re-reading a preset") {
                                suspendCoroutineUninterceptedOrReturn<Any?> {
                                    DataFetchContinuation(instrument.instrument, preset.key, instrument.bankLayout().labels, it, 8).j(it)
                                } as String
                            }
                        }
                    }) { Text("Re-read") }
                    // Without a preset editor there is no rename, copy, move, swap or delete, and
                    // each of these is also gated by supports.
                    if (editor != null) {
                        if (editor.supports(EditOp.RENAME)) TextButton(onClick = {
                            close()
                            // DeviceReadTask kind 6 opens the dialog with the name it starts from.
                            run { newName = DeviceReadTask(controller, preset, 6).invoke() as String; null }
                        }) { Text("Rename") }
                        for (op in listOf(EditOp.COPY, EditOp.MOVE, EditOp.SWAP)) {
                            // Labels come from the op's name, so COPY becomes "Copy…"; the button
                            // only arms target.
                            if (editor.supports(op)) TextButton(onClick = { close(); target = op to preset }) { Text(op.name.lowercase().replaceFirstChar { it.uppercase() } + "…") }
                        }
                        // The delete runs through presetListings.edit, and its message is returned
                        // only after the edit completes.
                        if (editor.supports(EditOp.DELETE)) TextButton(onClick = {
                            close()
                            run {
                                viewModel.presetListings.edit(preset.key) { editor.delete(preset.key) }
                                "Deleted ${spec(preset).title}."
                            }
                        }) { Text("Delete") }
                    }
                    // Each picker is offered only where the category editor allows it for this
                    // location.
                    if (categories != null && categories.canSelectCategory(preset.key)) {
                        TextButton(onClick = { close(); openCategories(preset, controller.categoriesOf) }) { Text("Categories…") }
                    }
                    if (categories != null && categories.canMarkFavorite(preset.key)) {
                        TextButton(onClick = { close(); openCategories(preset, controller.favoritesOf) }) { Text("Favourites…") }
                    }
                }
            },
            confirmButton = { TextButton(onClick = close) { Text("Close") } },
        )
    }

    // Shown while the controller's nameFlow holds a preset; both dismiss paths clear it without
    // renaming.
    renaming?.let { preset ->
        val maxLength = editor?.maxNameLength()
        AlertDialog(
            onDismissRequest = { controller.nameFlow.value = null },
            title = { Text("Rename ${spec(preset).title}") },
            text = {
                Column {
                    // Every text change passes through LambdaDispatcher op 9 with maxLength, which
                    // is null when there is no editor, before it reaches newName.
                    OutlinedTextField(
                        value = newName,
                        onValueChange = { text -> LambdaDispatcher({ it: Any? -> newName = it as String }, maxLength, 9).invoke(text) },
                        singleLine = true,
                    )
                    // Rename's refusal text appears here, since a refused name keeps the dialog
                    // open. OK runs rename in a job that returns null, so that text is kept.
                    message?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                }
            },
            confirmButton = { TextButton(onClick = { run { controller.rename(newName); null } }) { Text("OK") } },
            dismissButton = { TextButton(onClick = { controller.nameFlow.value = null }) { Text("Cancel") } },
        )
    }

    // Copied into a local so the null check below can smart-cast it, since current is a delegated
    // property.
    val loaded = current
    // The pickers wait for loaded, which openCategories clears before its read starts, so they
    // never show the previous item's categories.
    if (categories != null && loaded != null) {
        categoriesOf?.let { spec ->
            val preset = listing.entries.firstOrNull { it.key == spec.slot } ?: return@let
            // One dismiss action, shared by the Dialog and the picker, closes the category picker
            // by clearing categoriesOf.
            val dismiss = object : Function0<Any?> {
                override fun invoke(): Any? {
                    controller.categoriesOf.value = null
                    return null
                }
            }
            Dialog(onDismissRequest = { dismiss() }) {
                Surface(shape = AlertDialogDefaults.shape) {
                    Column {
                        ComposeUtils.IconRow(spec, categories.levelCount(), currentComposer, 0)
                        // The picker's choice goes to SelectionActionLambda kind 1, which saves it.
                        val picker = RestartLambda(preset, loaded, categories.categoryTree(), categories.levelCount(), categories.hasSubcategories(), SelectionActionLambda(controller, holder, 1.toByte()), dismiss, 0)
                        picker.invoke(currentComposer, 0)
                    }
                }
            }
        }
        favoritesOf?.let { spec ->
            var marked by remember(spec) { mutableStateOf(loaded.favorites) }
            // marked starts from loaded.favorites and is remembered per item, so opening the
            // picker for another item starts over; toggles stay local until Save.
            AlertDialog(
                onDismissRequest = { controller.favoritesOf.value = null },
                title = { Text("Favourites of ${spec.title}") },
                text = {
                    Column {
                        categories.hint?.let { Text(it) }
                        // A row's mark is its selection's index; null selections, and ones whose
                        // category is not in the tree, get no row.
                        loaded.selections.forEachIndexed { index, selection ->
                            val node = selection?.let { categories.categoryTree().getCategory(it.index) } ?: return@forEachIndexed
                            // The subcategory's name is used when one is set and exists in the
                            // node; otherwise, including an out-of-range index, the category's
                            // name is used.
                            val name = selection.subcategory?.let { node.subcategories.getOrNull(it)?.name } ?: node.name
                            Row(Modifier.toggleable(index in marked) { marked = if (it) marked + index else marked - index }, verticalAlignment = Alignment.CenterVertically) {
                                Checkbox(checked = index in marked, onCheckedChange = null)
                                Text(name)
                            }
                        }
                    }
                },
                // SelectionActionLambda kind 0 closes the picker and saves the marks.
                confirmButton = { TextButton(onClick = { SelectionActionLambda(controller, holder, 0.toByte()).invoke(marked) }) { Text("Save") } },
                dismissButton = { TextButton(onClick = { controller.favoritesOf.value = null }) { Text("Cancel") } },
            )
        }
    }

    details?.let { items ->
        AlertDialog(
            onDismissRequest = { details = null },
            text = {
                Column(Modifier.verticalScroll(rememberScrollState())) {
                    if (items.isEmpty()) Text("No details could be read.")
                    items.forEach { DetailItem(it) }
                }
            },
            confirmButton = { TextButton(onClick = { details = null }) { Text("Close") } },
        )
    }

    // onDismissRequest does nothing, so this warning closes only through its two buttons.
    notice?.let { warning ->
        AlertDialog(
            onDismissRequest = {},
            title = { Text(warning.title) },
            text = { Text(warning.body) },
            // LambdaDispatcher op 10 answers it: true keeps the answer for later runs too.
            confirmButton = { TextButton(onClick = { LambdaDispatcher(viewModel, warning, 10.toByte()).invoke(true) }) { Text("Don't show again") } },
            dismissButton = { TextButton(onClick = { LambdaDispatcher(viewModel, warning, 10.toByte()).invoke(false) }) { Text("OK") } },
        )
    }

    // Options are listed unless the failure is a VoiceModeException. When that exception has an
    // action, the button runs it as a job and reports "<label>: done.", or leaves the message
    // alone when there is no label.
    failure?.let { e ->
        AlertDialog(
            onDismissRequest = { failure = null },
            title = { Text(e.message.orEmpty()) },
            text = { Column { e.details?.let { Text(it) }; if (e !is VoiceModeException) e.options.forEach { Text(it) } } },
            confirmButton = {
                val action = (e as? VoiceModeException)?.action
                if (action != null) {
                    TextButton(onClick = { failure = null; run { action(); e.actionLabel?.let { "$it: done." } } }) { Text(e.actionLabel.orEmpty()) }
                } else {
                    TextButton(onClick = { failure = null }) { Text("OK") }
                }
            },
        )
    }
}

/** One item of a preset's details: the details themselves, a row, or a section such as the MIDI address. */
@Composable
private fun DetailItem(item: Any?) {
    // Draws recursively: the rows and section of a PresetDetails go back through DetailItem, null
    // draws nothing, and any other item shows its toString.
    when (item) {
        is PresetDetails -> {
            Text(item.title, style = MaterialTheme.typography.titleMedium)
            Text(item.subtitle)
            item.rows.forEach { DetailItem(it) }
            item.section?.let { DetailItem(it) }
        }
        is DetailRow -> Text("${item.label}: ${item.value}")
        is DetailSection -> {
            Text(item.title, style = MaterialTheme.typography.titleSmall)
            // A row without a value shows a dash.
            item.rows.forEach { row -> Text("${row.label} (${row.caption}): ${row.value ?: "–"}") }
        }
        null -> {}
        else -> Text(item.toString())
    }
}

/** The preset as the edit jobs take it: its location, labelled, and named by its preset's name where it has one. */
private fun spec(preset: PresetInfo) = LayoutSpec(preset.key, preset.name, preset.creator ?: preset.name)

/** The listings [instrument] offers: its user presets, factory presets where its catalog has them, favourites where it marks them. */
private fun offeredCategories(instrument: InstrumentConnection): List<ListingCategory> = buildList {
    // The user listing is always offered first, so it holds tab index 0.
    add(ListingCategory.USER)
    // The == true check treats a missing presets() or groups as having no factory listing.
    if (instrument.presets()?.groups?.any { it.isFactory } == true) add(ListingCategory.FACTORY)
    if (instrument.categoryEditor()?.assignmentMode() != null) add(ListingCategory.FAVORITES)
}

private fun categoryLabel(category: ListingCategory) = when (category) {
    ListingCategory.USER -> "User"
    ListingCategory.FACTORY -> "Factory"
    ListingCategory.FAVORITES -> "Favourites"
}
