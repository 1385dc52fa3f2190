package unnamed

import kotlin.coroutines.CoroutineContext

/** Stands for a bag of library helpers: delayOf/toDelayMillis (kotlinx DelayKt), composableLambda (rememberComposableLambda) and provideLocals (CompositionLocalProvider) on the copied composer. */
object SharedHelpers {
    /** Stands for kotlinx.coroutines' Delay (invokeOnTimeout). */
    interface Delay {
        fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): Any?
    }

    @JvmStatic
    fun delayOf(context: CoroutineContext): Delay = throw UnsupportedOperationException("stand-in for a library internal")

    @JvmStatic
    fun toDelayMillis(duration: Long): Long = throw UnsupportedOperationException("stand-in for a library internal")

    @JvmStatic
    fun composableLambda(key: Int, block: Any, recorder: CompositionRecorder): (Any?, CompositionRecorder, Int) -> Unit = throw UnsupportedOperationException("stand-in for a library internal")

    @JvmStatic
    fun provideLocals(values: Array<Any?>, content: (CompositionRecorder, Int) -> Unit, recorder: CompositionRecorder, changed: Int): Unit = throw UnsupportedOperationException("stand-in for a library internal")
}
