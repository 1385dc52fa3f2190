package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ensureActive

/** Bridges kotlin/kotlinx functions: M = listOfNotNull, x = CoroutineContext.ensureActive. */
object ag {
    @JvmStatic
    fun M(element: Any?): List<Any?> = listOfNotNull(element)

    @JvmStatic
    fun x(context: CoroutineContext) = context.ensureActive()
}
