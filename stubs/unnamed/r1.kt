package unnamed

/** Stands for androidx.core's AccessibilityNodeProviderCompat platform wrapper. */
class r1(@JvmField val a: Any?)
