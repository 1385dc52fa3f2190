package unnamed

/** Stands for androidx.core's AccessibilityActionCompat (the statics are the standard actions). */
class l1(action: Any?, id: Int, label: Any?, command: Any?) {
    constructor(label: Any?, id: Int) : this(null, id, label, null)

    companion object {
        @JvmField val c = l1(null, 1)
        @JvmField val d = l1(null, 2)
        @JvmField val e = l1(null, 4096)
        @JvmField val f = l1(null, 8192)
        @JvmField val g = l1(null, android.R.id.accessibilityActionScrollUp)
        @JvmField val h = l1(null, android.R.id.accessibilityActionScrollLeft)
        @JvmField val i = l1(null, android.R.id.accessibilityActionScrollDown)
        @JvmField val j = l1(null, android.R.id.accessibilityActionScrollRight)
    }
}
