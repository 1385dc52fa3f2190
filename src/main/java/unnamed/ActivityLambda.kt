/*
 * Supplies, by kind, one of the three things a lazily created view model needs, all taken from the
 * activity given at construction. Kind 0 is a factory that always builds an InstrumentViewModel
 * with a new RegressionConfig, whatever class is asked for.
 */
package unnamed

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * The producers that androidx.activity's `viewModels()` hands to ViewModelLazy: kind 0 the
 * factory, 1 the activity's ViewModelStore, 2 its default CreationExtras.
 */
class ActivityLambda(private val activity: ComponentActivity, private val kind: Byte) : () -> Any {
    /**
     * Kinds 1 and 2 read the activity each time they are invoked. Any other kind throws
     * IllegalArgumentException on first use, not at construction.
     */
    override fun invoke(): Any = when (kind.toInt()) {
        0 -> object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
                InstrumentViewModel(activity.application, RegressionConfig()) as T
        }
        1 -> activity.viewModelStore
        2 -> activity.defaultViewModelCreationExtras
        else -> throw IllegalArgumentException("ActivityLambda kind $kind")
    }
}
