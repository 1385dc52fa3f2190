package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class PresetLoader2(private val boardInfo: ProtocolSession, private val patchManager: (Any?) -> Any?, private val channel: String, private val programs: List<*>, private val errorFilter: Long) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(coroutineScope: CoroutineScope): Any? {
        // The reply is awaited in parallel while the programs are sent on the IO dispatcher, and
        // returned once sending ends.
        val jJobBuilt = coroutineScope.async(start = CoroutineStart.UNDISPATCHED) { boardInfo.sink.first { patchManager(it) == true } }
        withContext(Dispatchers.IO) {
            programs.forEachIndexed { index, message ->
                if (index > 0) delay(errorFilter)
                boardInfo.send(message as ByteArray)
            }
        }
        return jJobBuilt.await()
    }
}
