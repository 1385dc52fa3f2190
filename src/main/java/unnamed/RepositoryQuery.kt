/*
 * Wraps one category read as a suspend function object, so an executor can run it like any other
 * job. Any kind other than 1 fails at once with IllegalArgumentException from require.
 */
package unnamed

import kotlin.coroutines.Continuation

/**
 * A read job of the preset screens, run by DataFetchContinuation case 7 on the view model's
 * executor. Kind 1 reads the categories of [item]'s preset from the connected instrument.
 */
class RepositoryQuery(
    val item: StorageItem,
    val repository: InstrumentViewModel,
    completion: Continuation<Any?>?,
    val kind: Int,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        require(kind == 1) { "No repository query of kind $kind." }
        return categoryEditorFor(repository, "read categories").getCategories(item.slot)
    }
}
