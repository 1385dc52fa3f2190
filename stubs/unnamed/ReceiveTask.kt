package unnamed

import kotlinx.coroutines.CoroutineScope

/** Stands for the suspend block LambdaDispatcher case 17 launches; unidentified. */
class ReceiveTask(channel: RemoteChannel, text: AnnotatedText, completion: Any?, kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = throw UnsupportedOperationException("stand-in for a library internal")
}
