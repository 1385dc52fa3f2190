package unnamed

/** Stands for kotlinx.coroutines.flow's invokeSafely (M); ComposeSupport.kt's publish is the same function. */
object ie {
    @JvmStatic
    suspend fun M(collector: mt2, action: a00, cause: Throwable?) {
        throw UnsupportedOperationException("stand-in for a library internal")
    }
}
