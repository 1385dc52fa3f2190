package unnamed

import kotlinx.coroutines.flow.Flow

/** Stands for an unidentified library suspend function (run) whose frame is SuspendStateCapture. */
object SuspendHelper {
    @JvmStatic
    suspend fun run(phase: StartPhase?, started: Boolean, flow: Flow<*>?): Any? =
        throw UnsupportedOperationException("stand-in for a library internal")
}
