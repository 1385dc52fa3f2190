package unnamed

import kotlinx.coroutines.CoroutineScope

/** Stands for the suspend block LambdaDispatcher case 25 launches over a SocketManager; unidentified. */
class ReconnectTask(manager: SocketManager, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = throw UnsupportedOperationException("stand-in for a library internal")
}
