/*
 * Supplies navigate options that reuse a destination already on top of the back stack instead of
 * stacking a second copy.
 */
package unnamed

import androidx.navigation.NavOptionsBuilder

/** Bridges the navigate(route) options lambda the app passes when it opens a screen on its own: i = single top. */
object SingleTopOptions {
    @JvmField
    val i: (NavOptionsBuilder) -> Unit = { it.launchSingleTop = true }
}
