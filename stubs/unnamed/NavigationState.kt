package unnamed

import androidx.compose.runtime.State

/** Stands for Material3's SnackbarHostState (current = the current snackbar data). */
abstract class NavigationState {
    abstract val current: State<Any?>
}
