package unnamed

import android.view.accessibility.AccessibilityNodeInfo

/** Stands for androidx.core's AccessibilityNodeInfoCompat (a = the platform info, b = parent id, c = virtual id). */
class AccessibilityNodeInfoCompat(@JvmField val a: AccessibilityNodeInfo) {
    @JvmField
    var b: Int = -1

    @JvmField
    var c: Int = -1

    /**
     * These methods throw in this stub, while the library versions act on the wrapped node info.
     */
    fun f(property: Int, value: Boolean) {
        throw UnsupportedOperationException("stand-in for a library internal")
    }

    fun g(className: String?) {
        throw UnsupportedOperationException("stand-in for a library internal")
    }

    fun a(action: AccessibilityActionCompat) {
        throw UnsupportedOperationException("stand-in for a library internal")
    }

    fun e(): CharSequence? = throw UnsupportedOperationException("stand-in for a library internal")
}
