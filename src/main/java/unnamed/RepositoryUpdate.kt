/*
 * Handles two preset edits in one suspend function object, chosen by kind. Each edit first obtains
 * an editor, then makes its change inside presetListings.edit for the item's slot.
 */
package unnamed

import kotlin.coroutines.Continuation

/**
 * A favorites job of the preset screens, run by DataFetchContinuation on the view model's executor.
 * Kind 11 marks the favorites of [item]'s preset as [value] (a Set, as the instrument's category
 * editor counts them); kind 9 renames it to [value] (a String). Either re-reads the preset into the
 * listings.
 */
class RepositoryUpdate(
    val repository: InstrumentViewModel,
    val item: StorageItem,
    val value: Any?,
    completion: Continuation<Any?>?,
    val kind: Int,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        require(kind == 11 || kind == 9) { "No repository update of kind $kind." }
        if (kind == 9) {
            val instrument = repository.getConnectedInstrument()
            InstrumentViewModel.requireInstrument(instrument, "rename presets")
            val editor = instrument!!.presetEditor()
            InstrumentViewModel.requireInstrument(editor, "rename presets")
            // value must be a String here; any other type throws ClassCastException once the edit
            // block runs.
            repository.presetListings.edit(item.slot) { editor!!.rename(item.slot, value as String) }
            return Unit
        }
        val editor = categoryEditorFor(repository, "mark favorites")
        // Favorites are refused before anything is written when the editor says the slot cannot
        // take them. The exception names the item by its title.
        if (!editor.canMarkFavorite(item.slot)) throw UnsupportedActionException("mark ${item.title} as a favorite")
        // toSet builds a separate set, so later changes to value do not reach setFavorites.
        val set = (value as Set<*>).toSet()
        repository.presetListings.edit(item.slot) { editor.setFavorites(item.slot, set) }
        return Unit
    }
}
