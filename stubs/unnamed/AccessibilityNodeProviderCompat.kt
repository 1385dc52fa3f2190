package unnamed

/** Stands for androidx.core's AccessibilityNodeProviderCompat platform wrapper. */
class AccessibilityNodeProviderCompat(@JvmField val a: Any?)
