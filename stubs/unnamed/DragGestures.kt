/*
 * Every helper here throws UnsupportedOperationException, unlike Compose foundation's real drag
 * helpers.
 */
package unnamed

/** Stands for Compose foundation drag helpers: awaitTouchSlop (awaitLongPressOrCancellation), pointerSlop, drag. */
object DragGestures {
    @JvmStatic
    suspend fun awaitTouchSlop(scope: PointerAwaitScope, pointerId: Long): PointerEventData.Change? = throw UnsupportedOperationException("stand-in for a library internal")

    @JvmStatic
    fun pointerSlop(config: PointerAwaitScope.Config, type: Int): Float = throw UnsupportedOperationException("stand-in for a library internal")

    @JvmStatic
    suspend fun drag(scope: PointerAwaitScope, pointerId: Long, onDrag: Any): Boolean = throw UnsupportedOperationException("stand-in for a library internal")
}
