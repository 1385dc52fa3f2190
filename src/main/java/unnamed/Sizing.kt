package unnamed

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Bridges foundation-layout's sizes: fillSize = fillMaxSize(), fillWidth = fillMaxWidth(), height(dp). */
object Sizing {
    @JvmField
    val fillSize: Modifier = Modifier.fillMaxSize()

    @JvmField
    val fillWidth: Modifier = Modifier.fillMaxWidth()

    @JvmStatic
    fun height(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)
}
