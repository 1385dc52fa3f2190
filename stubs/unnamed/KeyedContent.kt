package unnamed

/** Stands for Material3's FadeInFadeOutAnimationItem (key, content). */
class KeyedContent(@JvmField val key: Any?, @JvmField val content: (Any?, CompositionRecorder, Int) -> Unit)
