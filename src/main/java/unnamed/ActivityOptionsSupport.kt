/*
 * Sets, on the given ActivityOptions, the mode that decides whether a PendingIntent sent with them
 * may start an activity from the background.
 */
package unnamed

import android.app.ActivityOptions

/** Bridges ActivityOptions.setPendingIntentBackgroundActivityStartMode for a PendingIntent sent from the app (API 34: allowed; API 36: allowed if visible). */
object ActivityOptionsSupport {
    @JvmStatic
    fun applyApi34(options: ActivityOptions) {
        // Allows the start in every case, where applyApi36 allows it only while the app is
        // visible.
        options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED)
    }

    /** MODE_BACKGROUND_ACTIVITY_START_ALLOW_IF_VISIBLE (4), an API 36 constant. */
    @JvmStatic
    fun applyApi36(options: ActivityOptions) {
        options.setPendingIntentBackgroundActivityStartMode(4)
    }
}
