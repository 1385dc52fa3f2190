package unnamed

/** Stands for Compose UI's AccessibilityAction (action). */
class ActionEntry(@JvmField val label: String?, @JvmField val action: Any?)
