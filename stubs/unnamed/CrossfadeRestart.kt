package unnamed

/** Stands for the restart lambda of Material3's FadeInFadeOutWithScale. */
class CrossfadeRestart(current: Any?, modifier: UiModifier, content: ComposableContent, changed: Int, variant: Byte)
