package unnamed

/** Stands for Compose UI's AccessibilityAction (a = label). */
class w0(@JvmField val a: String?)
