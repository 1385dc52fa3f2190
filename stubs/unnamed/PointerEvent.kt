package unnamed

import android.view.MotionEvent

/** Stands for Compose UI's PointerEvent (a = changes, c = classification, a() = motionEvent). */
open class PointerEvent(@JvmField val a: List<Any?>, @JvmField val c: Int = 0) {
    open fun a(): MotionEvent? = null
}
