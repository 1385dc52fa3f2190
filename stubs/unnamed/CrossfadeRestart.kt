package unnamed

import androidx.compose.ui.Modifier

/** Stands for the restart lambda of Material3's FadeInFadeOutWithScale. */
class CrossfadeRestart(current: Any?, modifier: Modifier, content: ComposableContent, changed: Int, variant: Byte)
