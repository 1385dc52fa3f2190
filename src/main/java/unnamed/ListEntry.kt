package unnamed

import androidx.navigation.NavBackStackEntry

/** Bridges navigation's NavBackStackEntry under its renamed name. */
typealias ListEntry = NavBackStackEntry
