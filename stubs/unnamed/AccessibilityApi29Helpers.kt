package unnamed

import android.view.accessibility.AccessibilityNodeInfo

/** Stands for androidx.core's API 29 accessibility helpers. */
object AccessibilityApi29Helpers {
    @JvmStatic
    fun c(info: AccessibilityNodeInfo) {
        throw UnsupportedOperationException("stand-in for a library internal")
    }
}
