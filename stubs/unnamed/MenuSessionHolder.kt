package unnamed

import androidx.compose.runtime.MutableState

/** Stands for Compose foundation's text context-menu provider that publishes its open session in [current]. */
abstract class MenuSessionHolder {
    abstract val current: MutableState<MenuSession?>
}
