/*
 * Calls the stored suspend function with the transfer list and a fresh `Timeout` built from the
 * node's current timeout, discarding its result.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class TimeoutWait(private val scope: suspend (FileTransferList, Timeout) -> Any?, private val fileTransferList: FileTransferList, private val node: TimedNode) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        this.scope(this.fileTransferList, Timeout(this.node.timeout))
    }
}
