package unnamed

import androidx.compose.ui.Modifier

/** Stands for the restart lambda of Material3's SnackbarHost. */
class NavigationHostRestart(state: NavigationState, modifier: Modifier, content: ComposableContent, changed: Int, variant: Byte)
