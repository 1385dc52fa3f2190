package unnamed

/** Stands for Navigation Compose's ComposeNavigator.Destination. */
open class ComposeDestination : Destination()
