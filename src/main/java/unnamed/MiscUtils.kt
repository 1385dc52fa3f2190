/*
 * Gathers app helpers: a coroutine scope per device, a destination's parent chain, error wrapping
 * for instrument tasks, a refresh action for the programs screen, and the category picker dialog.
 * The picker builds a composable lambda and runs it with the caller's Composer. Every choice goes
 * through one pick function, which builds the new category list, hands it to onChange and then
 * closes the picker through onDismiss.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** App helpers the code calls through MiscUtils. */
object MiscUtils {
    /** A scope for one connected device's transport and session, named [id]; closing the session cancels it. */
    @JvmStatic
    fun observeDataFlow(id: String): CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineName(id))

    /** NavDestination.hierarchy: the destination and its parents, nearest first. */
    @JvmStatic
    fun copyWithoutNulls(destination: Destination): Iterable<Destination> =
        generateSequence(destination) { it.parent }.asIterable()

    /** The $changed a restart lambda passes on (Compose runtime's updateChangedFlags). */
    @JvmStatic
    fun compressBits(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)

    /**
     * Runs [task], one operation on an instrument that is to [action]. A failure that is not already
     * an [InstrumentException] is reported as one that says it happened while [gerund].
     */
    @JvmStatic
    suspend fun <T> runTask(action: String, gerund: String, task: suspend () -> T): T = try {
        // The result of task is returned unchanged; only its failures are reworked below.
        task()
    } catch (e: CancellationException) {
        // Cancellation is rethrown first, so cancelling a task is never reported as an instrument
        // failure.
        throw e
    } catch (e: InstrumentException) {
        // An InstrumentException already carries a message written for the user, so it is not
        // wrapped again.
        throw e
    } catch (e: Exception) {
        // For example, action "load the preset", gerund "reading USR1:001" and an exception with
        // message "timeout" give "Couldn't load the preset: timeout (while reading USR1:001)."
        // Without a message, the class's simple name is used instead; Errors are not caught.
        throw InstrumentException("Couldn't $action: ${e.message ?: e::class.simpleName} (while $gerund).", e)
    }

    /**
     * The programs screen's startRefresh: drops the message of the last edit and refreshes the
     * listings. [state] is the screen state the refresh was started from.
     */
    @JvmStatic
    fun maybeSaveState(controller: ProgramsController, viewModel: InstrumentViewModel, @Suppress("UNUSED_PARAMETER") state: MutableState<*>) {
        // The message of the previous edit is cleared before the refresh starts, so it does not
        // show over the new listings.
        controller.resultFlow.value = null
        viewModel.refresh()
    }

    /**
     * The category picker of [preset]: the categories of [tree] (and their subcategories when [subcategories]), those
     * in [current] marked. A pick goes first in the new list, followed by the current picks up to [levels] in all;
     * [onChange] gets that list (an empty one for "None"), then [onDismiss] closes the picker, as the cancel button does.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun renderVoiceList(
        preset: PresetInfo, current: CategoryAssignment, tree: CategoryTree, levels: Int, subcategories: Boolean,
        onChange: Function1<Any?, Any?>, onDismiss: Function0<Any?>, nj: Composer, changed: Int,
    ) {
        // With levels 2 and current picks [A, B], picking B keeps [A] and gives [B, A], and
        // picking C gives [C, A]. With levels 1 or 0 the result is just [C], because take never
        // goes below 0.
        val pick: (CategorySelection) -> Unit = { selection ->
            // Empty category slots are no picks to keep.
            val kept = current.selections.filterNotNull().filter { it != selection }.take(maxOf(levels - 1, 0))
            onChange.invoke(listOf(selection) + kept)
            onDismiss()
        }
        val content: @Composable () -> Unit = {
            Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp)) {
                Text(preset.name, style = MaterialTheme.typography.titleMedium)
                // Each main category is offered as a selection with a null subcategory, at depth
                // 0.
                tree.nodes.forEachIndexed { index, node ->
                    CategoryRow(node.name, CategorySelection(index, null), current, 0, pick)
                    if (subcategories) {
                        // Subcategories carry their parent's index and are indented one level.
                        node.subcategories.forEachIndexed { sub, child ->
                            CategoryRow(child.name, CategorySelection(index, sub), current, 1, pick)
                        }
                    }
                }
                // "None" sends an empty list, which clears every category slot, and then closes
                // the picker.
                TextButton(onClick = { onChange.invoke(emptyList<CategorySelection>()); onDismiss() }) { Text("None") }
                // Cancel only closes the picker; onChange is not called.
                TextButton(onClick = { onDismiss() }) { Text(stringResource(android.R.string.cancel)) }
            }
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(nj, 0)
    }

    /** One choosable category of the picker, indented by [depth]. */
    @Composable
    private fun CategoryRow(name: String, selection: CategorySelection, current: CategoryAssignment, depth: Int, pick: (CategorySelection) -> Unit) {
        // The whole row and its radio button both call pick, so either one commits the choice.
        Row(
            Modifier.fillMaxWidth().clickable { pick(selection) }.padding(start = (24 * depth).dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A row shows as selected when an equal CategorySelection appears in the current
            // picks.
            RadioButton(selected = selection in current.selections, onClick = { pick(selection) })
            Text(name)
        }
    }
}
