package unnamed

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend blocks that wrap a delegate block.
 */
internal object ResultSuspendLambda {
    /** Runs [block] on the session, then raises the flag of the session it returns. */
    fun marking(block: suspend (FileSession) -> FileSession): suspend (FileSession) -> FileSession = { session ->
        val result = block(session)
        (result.state.flag as AtomicBoolean).set(true)
        result
    }

    /** Runs [block] with the receiving scope. */
    fun forwarding(block: suspend (CoroutineScope) -> Unit): suspend CoroutineScope.() -> Unit = {
        block(this)
    }
}
