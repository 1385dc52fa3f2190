/*
 * delayOf, composableLambda and provideLocals always throw UnsupportedOperationException here;
 * only toDelayMillis computes, as kotlinx does.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration.Companion.nanoseconds

/** Stands for a bag of library helpers: delayOf/toDelayMillis (kotlinx DelayKt), composableLambda (rememberComposableLambda) and provideLocals (CompositionLocalProvider) on the copied composer. */
object SharedHelpers {
    /** Stands for kotlinx.coroutines' Delay (invokeOnTimeout). */
    interface Delay {
        fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): Any?
    }

    @JvmStatic
    fun delayOf(context: CoroutineContext): Delay = throw UnsupportedOperationException("stand-in for a library internal")

    /** A raw Duration in whole milliseconds, rounded up; 0 for a non-positive one (kotlinx DelayKt.toDelayMillis). */
    @JvmStatic
    fun toDelayMillis(duration: Long): Long {
        val value = TimeSpan.of(duration)
        return if (value.isPositive()) (value + 999_999L.nanoseconds).inWholeMilliseconds else 0L
    }

    @JvmStatic
    fun composableLambda(key: Int, block: Any, recorder: CompositionRecorder): (Any?, CompositionRecorder, Int) -> Unit = throw UnsupportedOperationException("stand-in for a library internal")

    @JvmStatic
    fun provideLocals(values: Array<Any?>, content: (CompositionRecorder, Int) -> Unit, recorder: CompositionRecorder, changed: Int): Unit = throw UnsupportedOperationException("stand-in for a library internal")
}
