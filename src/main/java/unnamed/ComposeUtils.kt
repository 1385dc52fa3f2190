package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

/** Bridges the R8-merged helper `ComposeUtils`; here rememberOnce = Compose's DisposableEffect(key, effect). */
object ComposeUtils {
    @JvmStatic
    fun rememberOnce(key: Any?, effect: (DisposableEffectScope) -> DisposableEffectResult, nj: Composer) {
        val content: @Composable () -> Unit = { DisposableEffect(key) { effect(this) } }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(nj, 0)
    }
}
