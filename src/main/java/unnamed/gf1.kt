package unnamed

/** Bridges navigation's NavHostController. */
typealias gf1 = androidx.navigation.NavHostController
