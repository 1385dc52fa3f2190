/*
 * Builds size modifiers for Java callers: two shared starting modifiers, and functions that append
 * a size to a chain they are given, with each Float taken as dp.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Bridges foundation-layout's size modifiers: fillSize = Modifier.fillMaxSize(), fillWidth = Modifier.fillMaxWidth(); height, width, fillMaxSize and size on a given modifier (sizes in dp). */
object Sizing {
    /**
     * Modifiers are immutable values, so this one instance can start every caller's chain.
     */
    @JvmField
    val fillSize: Modifier = Modifier.fillMaxSize()

    @JvmField
    val fillWidth: Modifier = Modifier.fillMaxWidth()

    /**
     * Appends to the chain, so height(m, 48f) yields m.height(48.dp) and the modifiers already in
     * m still run first.
     */
    @JvmStatic
    fun height(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

    @JvmStatic
    fun width(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)

    @JvmStatic
    fun fillMaxSize(modifier: Modifier): Modifier = modifier.fillMaxSize()

    @JvmStatic
    fun size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)
}
