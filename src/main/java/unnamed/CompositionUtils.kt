/*
 * Static forwards for Java callers. scopeOf returns the view model's coroutine scope, which is
 * cancelled when the view model is cleared. provideFor attaches a cached drawing block to a
 * modifier.
 */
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
    /** Stand-in for an unidentified decorated composable (RestartLambda kind 3 restarts it); a library internal. */
    @JvmStatic
    fun renderDecorated(
        state: ComposableLambdaImpl, action: Function0<Any?>, context: ComposeContext, flag: Boolean, mapper: ComposeMapper,
        style: ComposeStyle, nj: androidx.compose.runtime.Composer, changed: Int,
    ): Unit = throw UnsupportedOperationException("stand-in for a library internal")

    @JvmStatic
    fun scopeOf(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    /**
     * block runs to build cached state and runs again only when the size or state it read changes;
     * the DrawResult it returns draws each frame.
     */
    @JvmStatic
    fun provideFor(modifier: Modifier, block: (CacheDrawScope) -> DrawResult): Modifier = modifier.drawWithCache(block)
}
