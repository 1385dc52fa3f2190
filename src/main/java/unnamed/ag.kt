package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ensureActive

/** Bridges kotlin/kotlinx functions: M = listOfNotNull, N = listOf(vararg), x = CoroutineContext.ensureActive. */
object ag {
    @JvmStatic
    fun M(element: Any?): List<Any?> = listOfNotNull(element)

    @JvmStatic
    fun <T> N(elements: Array<T>): List<T> = elements.asList()

    @JvmStatic
    fun x(context: CoroutineContext) = context.ensureActive()
}
