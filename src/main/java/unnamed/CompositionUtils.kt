package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/** Bridges the R8-merged helper `CompositionUtils`; here only `scopeOf`, which is AndroidX's `viewModelScope`. */
object CompositionUtils {
    @JvmStatic
    fun scopeOf(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
