/*
 * Checks whether the app holds a runtime permission and returns the checker's status code.
 */
package unnamed

import android.content.Context
import androidx.core.content.PermissionChecker

/** Bridges androidx.core PermissionChecker.checkSelfPermission (0 = granted). */
object Permissions {
    @JvmStatic
    fun check(context: Context, permission: String): Int = PermissionChecker.checkSelfPermission(context, permission)
}
