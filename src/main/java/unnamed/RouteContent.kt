/*
 * Renders one main destination per instance, called by navigation with the destination's scope and
 * back-stack entry. kind selects a composable body, and that body runs directly on the composer
 * navigation passed in. Devices wraps the status screen with a remembered action that opens
 * settings, while the other kinds call their screens with the view model and nav controller.
 */
package unnamed

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/**
 * The content of the app's main destinations (LambdaDispatcher case 6), picked by [kind]: 0 devices,
 * 1 settings, 2 preset editor, 3 the route named TunerRoute. It is the composable lambda navigation-compose calls with the
 * destination's AnimatedContentScope and back-stack entry.
 */
class RouteContent(
    @JvmField val viewModel: InstrumentViewModel,
    @JvmField val navHolder: NavHostController,
    @JvmField val kind: Byte,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        // A kind outside 0 to 3 throws during composition, not when the instance is built.
        val content: @Composable () -> Unit = when (kind.toInt()) {
            0 -> { { Devices() } }
            1 -> { { SettingsScreen(navHolder) } }
            2 -> { { ProgramsScreen(viewModel.programsController, viewModel, navHolder) } }
            3 -> { { ReportScreen(viewModel, navHolder) } }
            else -> throw IllegalArgumentException("RouteContent kind $kind")
        }
        // A composable lambda is a (Composer, Int) function at run time; $changed 0 makes it run.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }

    /**
     * Shows the status screen; remember keyed on the nav controller keeps one click object across
     * recompositions and builds a new one only when the controller changes.
     */
    @Composable
    private fun Devices() {
        // ComposeSupport.kt takes the click of its top-end icon as a Function0Bridge (its Function0 bridge): it opens settings.
        val onBack = remember(navHolder) {
            object : Function0Bridge {
                /**
                 * The bridge's a() returns Any?, so navigate's Unit result is simply passed back.
                 */
                override fun a(): Any? = navHolder.navigate(SettingsRoute)
            }
        }
        // Passes the current composer through so the status screen joins this composition.
        statusScreen(viewModel, onBack, currentComposer, 0)
    }
}
