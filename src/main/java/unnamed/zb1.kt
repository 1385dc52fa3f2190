/*
 * Reads system-bar insets during composition and shows a Material Snackbar for plain callers. Each
 * Snackbar argument comes either from the caller or from SnackbarDefaults, chosen by a default bit
 * mask. d0 returns its modifier unchanged.
 */
package unnamed

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarDefaults
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/** Bridges foundation's window insets: s(nj) the current insets (l = systemBars); d0 leaves a modifier as it is;
 * k = material3 Snackbar(snackbarData, ...) with a composer (bits of [default] take the parameter's default). */
object zb1 {
    /** The window insets read in composition. */
    class Insets(@JvmField val l: WindowInsets)

    @JvmStatic
    fun s(nj: Composer): Insets {
        var insets: WindowInsets? = null
        /**
         * WindowInsets.systemBars is composable, so it is read inside a lambda run on nj and then
         * wrapped in Insets.
         */
        val read: @Composable () -> Unit = { insets = WindowInsets.systemBars }
        @Suppress("UNCHECKED_CAST")
        (read as (Composer, Int) -> Unit)(nj, 0)
        return Insets(insets!!)
    }

    @JvmStatic
    fun d0(modifier: Modifier): Modifier = modifier

    @JvmStatic
    fun k(
        data: SnackbarData, modifier: Modifier?, shape: Shape?, containerColor: Long, contentColor: Long,
        actionColor: Long, actionContentColor: Long, dismissActionContentColor: Long, nj: Composer, changed: Int,
        default: Int,
    ) {
        // Each set bit of default picks the Snackbar default: 2 for modifier, 8 shape, 16
        // container, 32 content, 64 action, 128 action content and 256 dismiss action content
        // color. Default 16 uses SnackbarDefaults.color whatever containerColor holds. A null
        // modifier or shape also falls back to the default.
        val content: @Composable () -> Unit = {
            fun color(bit: Int, value: Long, fallback: Color) = if ((default and bit) != 0) fallback else Color(value.toULong())
            Snackbar(
                snackbarData = data,
                modifier = if ((default and 2) != 0 || modifier == null) Modifier else modifier,
                shape = if ((default and 8) != 0 || shape == null) SnackbarDefaults.shape else shape,
                containerColor = color(16, containerColor, SnackbarDefaults.color),
                contentColor = color(32, contentColor, SnackbarDefaults.contentColor),
                actionColor = color(64, actionColor, SnackbarDefaults.actionColor),
                actionContentColor = color(128, actionContentColor, SnackbarDefaults.actionContentColor),
                dismissActionContentColor = color(256, dismissActionContentColor, SnackbarDefaults.dismissActionContentColor),
            )
        }
        // Runs the Snackbar content on nj with changed flags 0.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(nj, 0)
    }
}
