package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Stands for Compose UI's withSessionCancellingPrevious body (a suspend lambda over a scope that never returns; kind 9). */
class CollectScopeBlock(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    completion: Continuation<Any?>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Nothing {
    override suspend fun invoke(scope: CoroutineScope): Nothing = throw UnsupportedOperationException("stand-in for a library internal")
}
