package unnamed

import kotlin.coroutines.Continuation

/** Stands for an unidentified library suspend lambda (kind 20: run onPress on the press state at the down's position). */
class SuspendBlock(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    completion: Continuation<Any?>?,
    @JvmField val kind: Int,
) : suspend (WorkScope) -> Unit {
    override suspend fun invoke(scope: WorkScope): Unit = throw UnsupportedOperationException("stand-in for a library internal")
}
