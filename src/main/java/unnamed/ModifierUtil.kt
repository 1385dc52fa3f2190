/*
 * Applies foundation-layout padding, either from PaddingValues or from horizontal and vertical
 * amounts given as plain floats.
 */
package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Bridges foundation-layout's padding: inScope = Modifier.padding(PaddingValues); padded = padding(horizontal,
 * vertical) in dp, where bit 1 / bit 2 of [default] leave horizontal / vertical at 0.
 */
object ModifierUtil {
    @JvmStatic
    fun inScope(modifier: Modifier, padding: PaddingValues): Modifier = modifier.padding(padding)

    /**
     * For example, padded(m, 8f, 4f, 2) gives 8.dp horizontally and 0.dp vertically, because bit 2
     * of default is set.
     */
    @JvmStatic
    fun padded(modifier: Modifier, horizontal: Float, vertical: Float, default: Int): Modifier = modifier.padding(
        horizontal = if ((default and 1) != 0) 0.dp else horizontal.dp,
        vertical = if ((default and 2) != 0) 0.dp else vertical.dp,
    )
}
