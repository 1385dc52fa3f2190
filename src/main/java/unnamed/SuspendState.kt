package unnamed

/** Bridges kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED under the name the hand-renamed coroutine copies give it. */
object SuspendState {
    val COROUTINE_SUSPENDED: Any get() = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
