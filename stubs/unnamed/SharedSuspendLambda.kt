/*
 * Its invoke always throws UnsupportedOperationException.
 */
package unnamed

import kotlin.coroutines.Continuation

/** Stands for an unidentified library suspend lambda (kind 21: TaskRunner's supervised scroll block). */
class SharedSuspendLambda(@JvmField val owner: Any?, @JvmField val block: Any?, completion: Continuation<Any?>?, @JvmField val kind: Byte) : suspend (ScopedCoroutine) -> Any? {
    override suspend fun invoke(scope: ScopedCoroutine): Any? = throw UnsupportedOperationException("stand-in for a library internal")
}
