/*
 * Both methods throw UnsupportedOperationException, whereas androidx.core's helpers call the
 * platform.
 */
package unnamed

import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo

/** Stands for androidx.core's API 34 accessibility helpers. */
object AccessibilityApi34Helpers {
    @JvmStatic
    fun f(manager: AccessibilityManager): Boolean = throw UnsupportedOperationException("stand-in for a library internal")

    @JvmStatic
    fun h(info: AccessibilityNodeInfo, hidden: Boolean) {
        throw UnsupportedOperationException("stand-in for a library internal")
    }
}
