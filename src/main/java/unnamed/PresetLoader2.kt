package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class PresetLoader2(private val boardInfo: MidiLink, private val patchManager: (Any?) -> Any?, private val channel: String, private val programs: List<*>, private val errorFilter: Long) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(coroutineScope: CoroutineScope): Any? {
        // The reply is awaited in parallel while the programs are sent on the IO dispatcher, and
        // returned once sending ends.
        val jJobBuilt = coroutineScope.async { boardInfo.awaitReply(channel, patchManager) }
        withContext(Dispatchers.IO, PresetLoader(programs, boardInfo, channel, errorFilter))
        return jJobBuilt.await()
    }
}
