package unnamed

import kotlin.coroutines.Continuation

/** Stands for a Compose foundation suspend lambda of detectTapAndPress (kind 0: cancel, kind 1: release the press). */
class PressEndBlock(@JvmField val state: PressState, completion: Continuation<Any?>?, @JvmField val kind: Int) : suspend (WorkScope) -> Unit {
    override suspend fun invoke(scope: WorkScope): Unit = throw UnsupportedOperationException("stand-in for a library internal")
}
