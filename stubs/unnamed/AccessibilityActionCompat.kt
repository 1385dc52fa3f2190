package unnamed

/** Stands for androidx.core's AccessibilityActionCompat (the statics are the standard actions). */
class AccessibilityActionCompat(action: Any?, id: Int, label: Any?, command: Any?) {
    /**
     * This stub drops all its arguments, while the library action keeps its id and label.
     */
    constructor(label: Any?, id: Int) : this(null, id, label, null)

    companion object {
        @JvmField val c = AccessibilityActionCompat(null, 1)
        @JvmField val d = AccessibilityActionCompat(null, 2)
        @JvmField val e = AccessibilityActionCompat(null, 4096)
        @JvmField val f = AccessibilityActionCompat(null, 8192)
        @JvmField val g = AccessibilityActionCompat(null, android.R.id.accessibilityActionScrollUp)
        @JvmField val h = AccessibilityActionCompat(null, android.R.id.accessibilityActionScrollLeft)
        @JvmField val i = AccessibilityActionCompat(null, android.R.id.accessibilityActionScrollDown)
        @JvmField val j = AccessibilityActionCompat(null, android.R.id.accessibilityActionScrollRight)
    }
}
