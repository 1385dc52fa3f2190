/*
 * Builds back gesture events from arguments in this code's order, and reads a back event's frame
 * time by reflection.
 */
package unnamed

import android.window.BackEvent
import androidx.activity.BackEventCompat

/**
 * Bridges androidx.activity's BackEventCompat; the copied code passes (swipeEdge, progress, touchX, touchY,
 * frameTimeMillis), and reads BackEvent.frameTimeMillis (API 36).
 */
typealias BackGesture = BackEventCompat

/**
 * Reorders the arguments for BackEventCompat's constructor: touch coordinates first, then
 * progress, swipe edge and frame time.
 */
fun BackGesture(swipeEdge: Int, progress: Float, touchX: Float, touchY: Float, frameTimeMillis: Long): BackEventCompat =
    BackEventCompat(touchX, touchY, progress, swipeEdge, frameTimeMillis)

/** BackEvent.getFrameTimeMillis, an API 36 method (the platform jar here is API 35); callers check the SDK level. */
val BackEvent.frameTimeMillis: Long
    get() = BackEvent::class.java.getMethod("getFrameTimeMillis").invoke(this) as Long
