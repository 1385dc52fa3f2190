package unnamed

import androidx.compose.ui.platform.LocalResources

/** Bridges Compose UI's LocalResources (c). */
object j5 {
    @JvmField
    val c = LocalResources
}
