package unnamed

/** Stands for the restart lambda of Material3's SnackbarHost. */
class NavigationHostRestart(state: NavigationState, modifier: UiModifier, content: ComposableContent, changed: Int, variant: Byte)
