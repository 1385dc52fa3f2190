/*
 * Holds the preset screens' dialog and message state as StateFlows and runs their jobs. launch
 * runs a continuation-taking job in the view model's scope and turns its outcome into resultFlow
 * text. rename checks a name with the editor, closes the dialog, then runs the edit through
 * presetListings.edit. The screen collects nameFlow, resultFlow, categoriesOf, favoritesOf and
 * loadedCategories to decide which dialogs and texts to draw.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The rename flow of the preset screens: [startRename] opens the dialog for a preset, [rename]
 * checks the name with the instrument's editor and renames it, re-reading it into the listings.
 * [onInterruptedEdit] gets a name whose edit was cut off, so the next dialog offers it again.
 */
class ProgramsController(val viewModel: InstrumentViewModel, @JvmField val resources: AppStrings) {
    /**
     * Does nothing until a caller assigns it; rename hands it the name of a failed or cancelled
     * edit.
     */
    var onInterruptedEdit: (String) -> Unit = {}

    /** The preset whose rename dialog is open, or null. */
    val nameFlow = MutableStateFlow<PresetInfo?>(null)

    /** The view model, under the name the category and favorites jobs (DataFetchContinuation) use. */
    val repository: InstrumentViewModel get() = viewModel

    /** The categories of the preset the category screen shows, once read (DataFetchContinuation case 7). */
    val loadedCategories = MutableStateFlow<StorageInfo?>(null)

    /** What the last edit came to, for the screen to show, or null. */
    val resultFlow = MutableStateFlow<String?>(null)

    /** The item whose set picker is open (SelectionActionLambda kind 0 closes it), or null. */
    @JvmField
    val favoritesOf = MutableStateFlow<LayoutSpec?>(null)

    /** The item whose list picker is open (SelectionActionLambda kind 1 closes it), or null. */
    @JvmField
    val categoriesOf = MutableStateFlow<LayoutSpec?>(null)

    /**
     * Runs [block] (a suspend job taking its continuation, e.g. DataFetchContinuation) in the
     * view model's scope. [title] says what runs; the job's failure message, or
     * [failureText] when there is none, goes to [resultFlow], and [successText], when given,
     * after it ends.
     */
    fun launch(title: String, successText: String? = null, failureText: String? = null, block: Function1<Any?, Any?>): Job =
        viewModel.viewModelScope.launch {
            // Cleared first so a stale message does not stand while this job runs.
            resultFlow.value = null
            try {
                // The job is started through invoke(completion), the way it expects.
                suspendCoroutineUninterceptedOrReturn<Any?> { completion -> block.invoke(completion) }
            } catch (e: CancellationException) {
                // Rethrown so the coroutine ends as cancelled and no failure text is shown.
                throw e
            } catch (e: Exception) {
                // The text is the exception's own message, else failureText, else one built from
                // title, such as "Saving failed." for title "Saving". Returning here skips
                // successText.
                resultFlow.value = e.message ?: failureText ?: "$title failed."
                return@launch
            }
            // Without successText, resultFlow keeps whatever the job itself put there, or null.
            if (successText != null) resultFlow.value = successText
        }

    /** Opens the rename dialog for [preset]; returns the name it starts with. */
    fun startRename(preset: PresetInfo): String {
        // A non-null nameFlow is what makes the screen draw the rename dialog.
        nameFlow.value = preset
        resultFlow.value = null
        // A name whose edit was cut off is offered once, in place of the current name.
        val kept = viewModel.interruptedEditName
        // Cleared so a kept name is offered only once; without one, the dialog starts from the
        // preset's name, or "" for an empty slot.
        viewModel.interruptedEditName = null
        return kept ?: preset.creator.orEmpty()
    }

    /**
     * Renames the preset of the open dialog to [name]. A name the instrument refuses leaves the
     * dialog open with the reason in [resultFlow]; a failed rename closes it, says why and keeps
     * [name] through [onInterruptedEdit]. Returns whether the preset was renamed.
     */
    suspend fun rename(name: String): Boolean {
        // With no open dialog the result is false, and the instrument is not asked anything.
        val preset = nameFlow.value ?: return false
        val instrument = viewModel.getConnectedInstrument()
        InstrumentViewModel.requireInstrument(instrument, "rename presets")
        val editor = instrument!!.presetEditor()
        InstrumentViewModel.requireInstrument(editor, "rename presets")
        // A refused name is shown in the still-open dialog so it can be corrected; nothing is
        // sent.
        val problem = editor!!.nameError(name)
        if (problem != null) {
            resultFlow.value = problem
            return false
        }
        // The dialog closes before the edit starts, so the failures below are reported through
        // resultFlow and onInterruptedEdit instead.
        nameFlow.value = null
        try {
            viewModel.presetListings.edit(preset.key) { editor.rename(preset.key, name) }
        } catch (e: CancellationException) {
            // A cancelled rename also hands on its name before the cancellation travels up.
            onInterruptedEdit(name)
            throw e
        } catch (e: Exception) {
            onInterruptedEdit(name)
            resultFlow.value = e.message ?: "Renaming ${preset.name} failed."
            return false
        }
        // preset.name is the location's label, so the text reads like "Renamed A01 to Lead.".
        resultFlow.value = "Renamed ${preset.name} to $name."
        return true
    }

    /**
     * Bit 2 of defaults drops successText and bit 4 drops failureText; 30 has both bits set (30
     * and 2 = 2, 30 and 4 = 4), so both become null.
     */
    companion object {
        /** The form the Java caller uses: [defaults] is the mask of arguments left at their defaults. */
        @JvmStatic
        fun launch(holder: ProgramsController, title: String, successText: String?, failureText: String?, block: Function1<Any?, Any?>, defaults: Int): Job =
            holder.launch(title, if (defaults and 2 != 0) null else successText, if (defaults and 4 != 0) null else failureText, block)
    }
}
