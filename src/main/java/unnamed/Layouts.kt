/*
 * One shared LayoutParams instance, so a change to its fields is seen by every caller holding it.
 */
package unnamed

import android.view.ViewGroup

/** Bridges activity-compose's default content layout params of `setContent` (wrap content both ways). */
object Layouts {
    @JvmField
    val DEFAULT_PARAMS = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
}
