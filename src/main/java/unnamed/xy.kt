package unnamed

/** Bridges kotlin's CoroutineSingletons: COROUTINE_SUSPENDED is the marker a suspending call returns. */
object xy {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
