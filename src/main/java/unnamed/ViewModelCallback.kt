/*
 * Hands the view model's no-argument callbacks to collaborators as ValueSource objects, one class
 * for all of them, with kind choosing the body, so each read of value runs that body again. Kind
 * 19 reads versionName on every call and gives an empty string when none is set.
 */
package unnamed

import android.app.Application

/** The view model's plain callbacks handed to its collaborators; [kind] picks the body. */
class ViewModelCallback<T>(private val viewModel: InstrumentViewModel, private val kind: Int) : ValueSource<T> {
    /**
     * The result of each branch is cast to T unchecked. Because T is erased, a wrong T fails only
     * where the caller uses the result. Kind 16 is an assignment, so it yields Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        // A new scan starts: the listings of the last session end.
        12 -> viewModel.presetListings.pause()
        13 -> viewModel.getConnectedInstrument()
        // The attached device the listings cache their sort for.
        14 -> viewModel.coordinator.deviceKey
        // A regression run has ended: the listings are read again from the instrument.
        15 -> viewModel.refresh()
        // The regression run stopped the listings, so the next refresh starts them again.
        16 -> { viewModel.presetListings.indexStale = true }
        // A verified connection: its listings start.
        17 -> viewModel.refresh()
        // The connected instrument was unplugged: its listings stop.
        18 -> viewModel.presetListings.pause()
        // The app's version, for the regression report.
        19 -> viewModel.getApplication<Application>().let { app ->
            app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""
        }
        else -> throw IllegalArgumentException("No view model callback of kind $kind")
    } as T
}
