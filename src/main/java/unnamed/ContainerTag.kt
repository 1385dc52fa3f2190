package unnamed

import androidx.compose.ui.Modifier

/** Bridges the empty Modifier (Modifier.Companion) under the name SectionComposable uses. */
object ContainerTag {
    @JvmField
    val INSTANCE: Modifier = Modifier
}
