/*
 * Gives the animation speed factor of a coroutine context, or normal speed when the context has
 * none.
 */
package unnamed

import androidx.compose.ui.MotionDurationScale
import kotlin.coroutines.CoroutineContext

/** Bridges Compose UI's MotionDurationScale lookup: the context's scale factor, 1 when it has none. */
object FrameScales {
    @JvmStatic
    fun durationScaleOf(context: CoroutineContext): Float = context[MotionDurationScale]?.scaleFactor ?: 1f
}
