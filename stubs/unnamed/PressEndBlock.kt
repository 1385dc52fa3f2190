package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Stands for a Compose foundation suspend lambda of detectTapAndPress (kind 0: cancel, kind 1: release the press). */
class PressEndBlock(@JvmField val state: PressState, completion: Continuation<Any?>?, @JvmField val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = throw UnsupportedOperationException("stand-in for a library internal")
}
