package unnamed

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute

/**
 * The content of the license destinations (LambdaDispatcher case 6), picked by [kind]: 0 the list of
 * licenses, 1 the text of one license ([LicenseTextRoute]).
 */
class LicenseRouteContent(
    @JvmField val navHolder: NavHostController,
    @JvmField val kind: Byte,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = when (kind.toInt()) {
            // The first commit names no license assets, so the list has nothing to show yet.
            0 -> { {} }
            1 -> { { LicenseText(entry.toRoute<LicenseTextRoute>().asset) } }
            else -> throw IllegalArgumentException("LicenseRouteContent kind $kind")
        }
        // A composable lambda is a (Composer, Int) function at run time; $changed 0 makes it run.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }

    /** Shows the text of the license [asset]; nothing when the asset can't be read. */
    @Composable
    private fun LicenseText(asset: String) {
        val context = LocalContext.current
        val text = remember(asset) {
            runCatching { context.assets.open(asset).bufferedReader().use { it.readText() } }.getOrNull()
        }
        if (text != null) Text(text, Modifier.verticalScroll(rememberScrollState()))
    }
}
