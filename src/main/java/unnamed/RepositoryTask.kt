/*
 * Packages a category write as a suspend function object; only kind 4 is accepted.
 */
package unnamed

import kotlin.coroutines.Continuation

/**
 * A category job of the preset screens, run by DataFetchContinuation on the view model's executor.
 * Kind 4 sets the categories of [item]'s preset to [list] (CategorySelection items) through the
 * connected instrument's category editor, then re-reads the preset into the listings.
 */
class RepositoryTask(
    val repository: InstrumentViewModel,
    val item: StorageItem,
    val list: List<*>,
    completion: Continuation<Any?>?,
    val kind: Int,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        require(kind == 4) { "No repository task of kind $kind." }
        val editor = categoryEditorFor(repository, "set categories")
        // Every element must be a CategorySelection, or the cast throws ClassCastException before
        // the instrument is touched.
        val selections = list.map { it as CategorySelection }
        // setCategories runs inside presetListings.edit for the same slot.
        repository.presetListings.edit(item.slot) { editor.setCategories(item.slot, selections) }
        return Unit
    }
}
