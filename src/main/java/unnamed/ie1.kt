package unnamed

import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination

/** Bridges navigation's NavBackStackEntry: f = destination, n = lifecycle; Lifecycle.h = currentState. */
typealias ie1 = NavBackStackEntry

val NavBackStackEntry.f: NavDestination get() = destination

val NavBackStackEntry.n: Lifecycle get() = lifecycle

val Lifecycle.h: Lifecycle.State get() = currentState
