package unnamed

import kotlin.coroutines.CoroutineContext

/** Stands for kotlinx.coroutines' internal threadContextElements(context) (contextElements). */
object Flows {
    /**
     * This throws here, while kotlinx folds the context into the count of its thread-context
     * elements and returns that.
     */
    @JvmStatic
    fun contextElements(context: CoroutineContext): Any = throw UnsupportedOperationException("stand-in for a library internal")
}
