package unnamed

import kotlin.coroutines.Continuation

/** Stands for MouseWheelScrollingLogic's scroll lambda (kind 9: dispatch the summed delta through the scrolling logic). */
class ScopedAction(
    @JvmField val owner: Any?,
    @JvmField val axis: Any?,
    @JvmField val target: Any?,
    completion: Continuation<Any?>?,
    @JvmField val kind: Byte,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = throw UnsupportedOperationException("stand-in for a library internal")
}
