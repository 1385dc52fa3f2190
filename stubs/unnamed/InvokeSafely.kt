package unnamed

/** Stands for kotlinx.coroutines.flow's invokeSafely (M); ComposeSupport.kt's invokeSafely is the same function. */
object InvokeSafely {
    @JvmStatic
    suspend fun M(collector: ThrowingCollector, action: OnCompletionAction, cause: Throwable?) {
        throw UnsupportedOperationException("stand-in for a library internal")
    }
}
