package unnamed

/** Stands for the animated item lambda of Material3's FadeInFadeOutWithScale. */
class CrossfadeItemContent(key: Any?, current: Any?, state: CrossfadeItems, label: String)
