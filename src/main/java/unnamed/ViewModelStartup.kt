/*
 * Runs the view model's suspending start-up jobs, with kind choosing the body; the completion
 * argument is ignored.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/** The view model's start-up jobs; [kind] picks the body. */
class ViewModelStartup(
    private val viewModel: InstrumentViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Kind 4 returns only when the coordinator's state flow completes or the job is cancelled, and
     * statuses other than ConnectedStatus are skipped.
     */
    override suspend fun invoke(scope: CoroutineScope) = when (kind) {
        // Each connected instrument is checked for a notice that it has not shown yet.
        4 -> viewModel.coordinator.state.collect { status ->
            if (status is ConnectedStatus) viewModel.pickSuggestion(status.connection)
        }
        else -> throw IllegalArgumentException("No start-up job of kind $kind")
    }
}
