package unnamed

/** Stands for Navigation's NavBackStackEntry (destination). */
class NavEntry(@JvmField val destination: Destination)
