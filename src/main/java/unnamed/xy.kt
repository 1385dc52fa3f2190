package unnamed

/** Bridges kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED (the CoroutineSingletons marker). */
object xy {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
