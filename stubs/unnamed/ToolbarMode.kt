package unnamed

import androidx.compose.runtime.staticCompositionLocalOf

/** Stands for Compose foundation's text-toolbar CompositionLocal. */
object ToolbarMode {
    @JvmField
    val current = staticCompositionLocalOf<ToolbarUpdate?> { null }
}
