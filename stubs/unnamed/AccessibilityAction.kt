package unnamed

/** Stands for Compose UI's AccessibilityAction (a = label). */
class AccessibilityAction(@JvmField val a: String?)
