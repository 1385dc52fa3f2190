package unnamed

import android.util.Log

/** The view model's one-argument callbacks handed to the coordinator; [kind] picks the body. */
class ViewModelAction(@Suppress("UNUSED_PARAMETER") viewModel: InstrumentViewModel, private val kind: Int) : (String) -> Unit {
    override fun invoke(address: String) {
        when (kind) {
            // A USB device at this address went away.
            1 -> Log.i("InstrumentViewModel", "USB device detached: $address")
            else -> throw IllegalArgumentException("No view model action of kind $kind")
        }
    }
}
