/*
 * Runs the suspending callbacks handed to the coordinator, with kind choosing the body and the
 * result cast to T unchecked.
 */
package unnamed

import android.app.Application
import kotlinx.coroutines.flow.first

/** The view model's suspending callbacks handed to the coordinator; [kind] picks the body. */
class ViewModelTask<T>(
    private val viewModel: InstrumentViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val kind: Int,
) : suspend () -> T {
    /**
     * Kind 0 suspends until the settings flow yields its first value, then passes that value to
     * OpcodeAction kind 17.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(): T = when (kind) {
        // Whether a search connects to the first instrument found by itself.
        0 -> OpcodeAction(17).invoke(viewModel.getApplication<Application>().settings.first())
        // Before the connection closes, its listings stop.
        1 -> viewModel.presetListings.stopListings()
        else -> throw IllegalArgumentException("No view model task of kind $kind")
    } as T
}
