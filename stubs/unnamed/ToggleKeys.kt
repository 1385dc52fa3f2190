package unnamed

import androidx.compose.ui.semantics.SemanticsProperties

/** Stands for Compose UI's SemanticsProperties as ToggleOptions reads them (enabledKey = Selected). */
object ToggleKeys {
    @JvmField
    val enabledKey: Any? = SemanticsProperties.Selected
}
