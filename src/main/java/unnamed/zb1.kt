package unnamed

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** Bridges foundation's window insets: s(nj) the current insets (l = systemBars); d0 leaves a modifier as it is. */
object zb1 {
    /** The window insets read in composition. */
    class Insets(@JvmField val l: WindowInsets)

    @JvmStatic
    fun s(nj: Composer): Insets {
        var insets: WindowInsets? = null
        val read: @Composable () -> Unit = { insets = WindowInsets.systemBars }
        @Suppress("UNCHECKED_CAST")
        (read as (Composer, Int) -> Unit)(nj, 0)
        return Insets(insets!!)
    }

    @JvmStatic
    fun d0(modifier: Modifier): Modifier = modifier
}
