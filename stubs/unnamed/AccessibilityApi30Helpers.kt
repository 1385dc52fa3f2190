package unnamed

import android.view.accessibility.AccessibilityNodeInfo

/** Stands for androidx.core's API 30 accessibility helpers (h = setStateDescription). */
object AccessibilityApi30Helpers {
    @JvmStatic
    fun h(info: AccessibilityNodeInfo, description: CharSequence?) {
        throw UnsupportedOperationException("stand-in for a library internal")
    }
}
