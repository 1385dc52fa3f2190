package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Stands for kotlinx.coroutines' startUndispatchedOrReturn (internal there): runs the block in the caller's thread up to its first suspension. */
object CoroutineStarts {
    /**
     * Unlike kotlinx.coroutines, ignores alwaysThrow and never completes the coroutine.
     */
    @JvmStatic
    fun startUndispatched(coroutine: ScopedCoroutine, alwaysThrow: Boolean, receiver: ScopedCoroutine, block: suspend ScopedCoroutine.() -> Any?): Any? =
        block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
}
