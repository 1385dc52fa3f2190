package unnamed

/** Stands for the child content lambda of Material3's FadeInFadeOutWithScale. */
class CrossfadeChildContent(content: ComposableContent, key: Any?, variant: Byte)
