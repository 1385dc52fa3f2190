/*
 * Renders the license screens inside navigation. Kind 0 lists the files in assets/licenses as
 * buttons, each navigating with a LicenseTextRoute that holds its path. Kind 1 reads that route
 * back from the back-stack entry and shows the file's text with vertical scrolling. The list is
 * read once per composition through remember. Each text is reread only when its asset path
 * changes.
 */
package unnamed

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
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
        // Both bodies are built as lambdas first and run afterwards, so an unknown kind throws
        // before anything composes.
        val content: @Composable () -> Unit = when (kind.toInt()) {
            0 -> { { LicenseList() } }
            // toRoute decodes the entry's arguments. asset is the path the list passed to
            // navigate, so a file x.txt arrives as licenses/x.txt.
            1 -> { { LicenseText(entry.toRoute<LicenseTextRoute>().asset) } }
            else -> throw IllegalArgumentException("LicenseRouteContent kind $kind")
        }
        // A composable lambda is a (Composer, Int) function at run time; $changed 0 makes it run.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }

    /** One entry per license text the app ships in assets/licenses; a tap opens its text. */
    @Composable
    private fun LicenseList() {
        val context = LocalContext.current
        // list can return null for a missing folder, which orEmpty turns into no entries. Sorting
        // gives a stable alphabetical order.
        val assets = remember { context.assets.list("licenses").orEmpty().sorted() }
        Column(Modifier.padding(16.dp)) {
            Text("The app's libraries (AndroidX, Jetpack Compose, Kotlin and kotlinx) are used under:")
            // An empty folder still shows the heading, just with no buttons.
            for (asset in assets) {
                // The label drops the last extension, so a.b.txt shows as a.b; a name with no dot
                // shows in full.
                TextButton(onClick = { navHolder.navigate(LicenseTextRoute("licenses/$asset")) }) { Text(asset.substringBeforeLast('.')) }
            }
        }
    }

    /** Shows the text of the license [asset]; nothing when the asset can't be read. */
    @Composable
    private fun LicenseText(asset: String) {
        val context = LocalContext.current
        // Keyed on asset, so a new path rereads. The read happens during composition on the
        // composing thread.
        val text = remember(asset) {
            // runCatching turns a missing or unreadable asset into null, and use closes the reader
            // even when reading fails.
            runCatching { context.assets.open(asset).bufferedReader().use { it.readText() } }.getOrNull()
        }
        // The scroll state is remembered, so the scroll position survives recomposition.
        if (text != null) Text(text, Modifier.verticalScroll(rememberScrollState()))
    }
}
