/*
 * Returns the package name that the context attributes app-op checks to, for Java callers.
 */
package unnamed

import android.content.Context

/** Bridges Context.getOpPackageName (androidx.core's AppOpsManagerCompat passes it as the op package). */
object AttributionSupport {
    @JvmStatic
    fun attributionTag(context: Context): String = context.opPackageName
}
