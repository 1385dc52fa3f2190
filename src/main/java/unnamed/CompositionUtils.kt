package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.drawWithCache
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/** Bridges the R8-merged helper `CompositionUtils`; `scopeOf` is AndroidX's `viewModelScope`,
 * `provideFor(modifier, block)` is Modifier.drawWithCache(block). */
object CompositionUtils {
    @JvmStatic
    fun scopeOf(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    @JvmStatic
    fun provideFor(modifier: Modifier, block: (CacheDrawScope) -> DrawResult): Modifier = modifier.drawWithCache(block)
}
