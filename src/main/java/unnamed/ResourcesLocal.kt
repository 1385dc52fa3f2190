/*
 * Exposes Compose's LocalResources composition local as a static field.
 */
package unnamed

import androidx.compose.ui.platform.LocalResources

/** Bridges Compose UI's LocalResources (c). */
object ResourcesLocal {
    @JvmField
    val c = LocalResources
}
