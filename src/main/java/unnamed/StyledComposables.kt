/*
 * Runs material3 and navigation calls for Java callers that hold a Composer. Each composable
 * wrapper builds a composable lambda and hands it to call, which invokes that lambda with the
 * caller's composer. The navigation helpers forward to NavController and NavDestination as they
 * are, and f0 passes restart flags to the runtime.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavOptionsBuilder
import kotlin.reflect.KClass

/**
 * The app's styled composables as the connection screen calls them with a composer: f a button (default mask bit 2
 * leaves it enabled), d a tappable title/subtitle row, o a progress indicator; X is rememberSaveable(inputs, init).
 * Navigation: L = NavDestination.hasRoute(KClass), k = popBackStack(), i = navigate(route, builder).
 * f0 = the runtime's updateChangedFlags (the $changed of a restart lambda).
 */
object StyledComposables {
    @JvmStatic
    fun f(onClick: Function0Bridge, modifier: Modifier?, enabled: Boolean, content: Any, style: ScreenStyle, nj: Composer, changed: Int, default: Int) {
        // For example, default 4 keeps the button enabled even when enabled is false, while
        // default 0 uses enabled as given.
        val isEnabled = if ((default and 4) != 0) true else enabled
        val label: @Composable RowScope.() -> Unit = slot(content)
        // A null modifier becomes the empty Modifier, and the value onClick.a returns is dropped.
        call(nj) { Button(onClick = { onClick.a() }, modifier = modifier ?: Modifier, enabled = isEnabled, content = label) }
    }

    @JvmStatic
    fun d(title: String, subtitle: String?, onClick: Function0Bridge, modifier: Modifier?, style: ScreenStyle, nj: Composer, changed: Int) {
        call(nj) {
            // Without a subtitle no supporting slot is passed, so the row shows only its title;
            // tapping anywhere on the row runs onClick.
            ListItem(
                headlineContent = { Text(title) },
                modifier = (modifier ?: Modifier).clickable { onClick.a() },
                supportingContent = if (subtitle != null) ({ Text(subtitle) }) else null,
            )
        }
    }

    @JvmStatic
    fun o(modifier: Modifier?, style: ScreenStyle, nj: Composer, changed: Int) {
        call(nj) { CircularProgressIndicator(modifier ?: Modifier) }
    }

    @JvmStatic
    fun X(inputs: Array<Any?>, init: Function0Bridge, nj: Composer, changed: Int): Any? {
        @Suppress("UNCHECKED_CAST")
        val keys = inputs as Array<Any>
        var value: Any? = null
        // init.a() must not return null, since !! throws; the value survives recreation only if
        // the saved-state registry can save its type.
        call(nj) { value = rememberSaveable(*keys) { init.a()!! } }
        // call runs content right away, so value is already set when it is returned here.
        return value
    }

    /**
     * Invokes a no-argument composable as the (Composer, Int) function it is at runtime, with
     * changed flags 0.
     */
    private fun call(nj: Composer, content: @Composable () -> Unit) {
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(nj, 0)
    }

    /**
     * A composable slot taken as Any. Not an `as` to the function type: Kotlin's arity check there takes a
     * ComposableLambda (a Function2 first) for arity 2, although it also implements Function3.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> slot(content: Any): T = content as T

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun L(destination: NavDestination, route: KClass<*>): Boolean = destination.hasRoute(route as KClass<Any>)

    /**
     * Returns false when nothing could be popped.
     */
    @JvmStatic
    fun k(nav: NavController): Boolean = nav.popBackStack()

    @JvmStatic
    fun i(nav: NavController, route: Any, builder: (NavOptionsBuilder) -> Unit) = nav.navigate(route, builder)

    /**
     * SnackbarRestartLambda feeds it changed or 1 before composing again.
     */
    @JvmStatic
    fun f0(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)
}
