package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Stands for Compose foundation's text-toolbar show job (a suspend lambda). */
class ToolbarJob(host: ToolbarHost, update: ToolbarUpdate, completion: Continuation<Any?>?, kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        throw UnsupportedOperationException("stand-in for a library internal")
    }
}
