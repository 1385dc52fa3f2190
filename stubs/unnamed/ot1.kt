package unnamed

import android.view.MotionEvent

/** Stands for Compose UI's PointerEvent (a = changes, a() = motionEvent). */
open class ot1(@JvmField val a: List<Any?>) {
    open fun a(): MotionEvent? = null
}
