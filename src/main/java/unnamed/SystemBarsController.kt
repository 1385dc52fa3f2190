/*
 * run applies both stored styles through enableEdgeToEdge on every call, so calling it again
 * reapplies them, for example after a configuration change. impl and decorView are only held and
 * exposed; run uses neither.
 */
package unnamed

import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge

/**
 * Applies the status and navigation bar styles through androidx.activity's enableEdgeToEdge.
 * [impl] and [decorView] are the ones the caller chose; the library picks its own per API level.
 */
class SystemBarsController(
    val impl: EdgeToEdgeImpl,
    private val statusBarStyle: SystemBarStyle,
    private val navigationBarStyle: SystemBarStyle,
    private val activity: ComponentActivity,
    val decorView: View,
) {
    fun run() {
        activity.enableEdgeToEdge(statusBarStyle.style, navigationBarStyle.style)
    }
}
