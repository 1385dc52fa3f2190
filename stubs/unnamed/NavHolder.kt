package unnamed

/** Stands for navigation's NavHostController as its internals see it. */
class NavHolder(@JvmField val controller: NavigatorCore)
