/*
 * Runs the view model's string-taking callbacks, with kind choosing the body and value holding
 * what that body captured; any kind other than 1 or 24 throws.
 */
package unnamed

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** The view model's one-argument callbacks; [kind] picks the body, [value] is what it captured. */
class ViewModelAction(
    private val viewModel: InstrumentViewModel,
    private val value: Any?,
    private val kind: Int,
) : (String) -> Unit {
    constructor(viewModel: InstrumentViewModel, kind: Int) : this(viewModel, null, kind)

    override fun invoke(address: String) {
        when (kind) {
            // A USB device at this address went away.
            1 -> Log.i("InstrumentViewModel", "USB device detached: $address")
            // A regression step passed: it joins the stored set of passed steps.
            24 -> {
                @Suppress("UNCHECKED_CAST")
                val passed = value as MutableSet<String>
                // add returns false for a step that is already stored, so a repeated pass saves
                // nothing. Otherwise an immutable copy is taken, so later additions to the live
                // set cannot change what this launch writes.
                if (passed.add(address)) {
                    val snapshot = passed.toSet()
                    // The save runs in viewModelScope, so the caller does not wait for it and it
                    // is cancelled along with the view model.
                    viewModel.viewModelScope.launch { viewModel.registry.savePassed(snapshot) }
                }
            }
            else -> throw IllegalArgumentException("No view model action of kind $kind")
        }
    }
}
