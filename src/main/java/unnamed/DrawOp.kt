/*
 * Draws the app's root UI when invoked as a composable. Kind 20 applies the theme, fetches the
 * activity's view model, hosts the navigation graph and starts two effects that watch the
 * connection and move between screens. Any other kind throws IllegalArgumentException, and so does
 * every call of the rectangle overload.
 */
package unnamed

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.navigation.compose.currentBackStackEntryAsState
import kotlinx.coroutines.CoroutineScope
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import de.evdanex.software.patchpilot.MainActivity

/**
 * Merged composable lambdas picked by [kind]. Kind 20 is the app's root content: a MaterialTheme
 * hosting the NavHost whose graph LambdaDispatcher case 6 builds, starting on [DevicesRoute].
 */
class DrawOp(@JvmField val owner: Any?, @JvmField val kind: Byte) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind.toInt()) {
            20 -> {
                // Kind 20 requires the owner to be a MainActivity; another owner fails with
                // ClassCastException.
                val activity = owner as MainActivity
                val content: @Composable () -> Unit = {
                    MaterialTheme {
                        // The cast fails unless the activity's lazy value is an
                        // InstrumentViewModel.
                        val viewModel = activity.viewModelLazy.value as InstrumentViewModel
                        // Remembered, so the same controller and back stack survive
                        // recompositions.
                        val navController = rememberNavController()
                        NavHost(navController, startDestination = DevicesRoute) {
                            // LambdaDispatcher case 6 adds the destinations to this graph builder,
                            // with the view model and controller it navigates with.
                            LambdaDispatcher(viewModel, navController, 6.toByte()).invoke(this)
                        }
                        // Connection changes move between the devices screen and the instrument's screens
                        // (ConnectionNavigationEffect: 0 leaves them on a lost connection, 1 opens the editor).
                        val entry = navController.currentBackStackEntryAsState()
                        // Collected as state, so a new connection state recomposes this block and
                        // re-keys the effects below.
                        val status = viewModel.getConnectionState().collectAsState()
                        // Each collector is a suspend lambda of the scope; it reads both states when it runs.
                        for (case in 0..1) {
                            @Suppress("UNCHECKED_CAST")
                            val filter = ConnectionNavigationEffect(entry, status, navController, null, case.toByte()) as suspend CoroutineScope.() -> Unit
                            // Keyed on the current entry, the connection state and the case: a
                            // change in either state cancels the running effect and starts it
                            // again with the new values.
                            LaunchedEffect(entry.value, status.value, case, filter)
                        }
                    }
                }
                // A composable lambda is a (Composer, Int) function at run time; Compose's own
                // invokeComposable calls it the same way.
                @Suppress("UNCHECKED_CAST")
                (content as (Composer, Int) -> Unit).invoke(composer, changed)
            }
            else -> throw IllegalArgumentException("DrawOp kind $kind")
        }
    }

    /** As Compose text's TextInclusionStrategy (segment bounds, area bounds): no kind in this tree is one yet. */
    fun invoke(segment: android.graphics.RectF, area: android.graphics.RectF): Boolean =
        throw IllegalArgumentException("DrawOp kind $kind")
}
