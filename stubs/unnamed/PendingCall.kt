package unnamed

import kotlin.coroutines.CoroutineContext

/** Stands for an unidentified library call (execute). */
class PendingCall(client: ServiceClient, options: RequestOptions, name: String, context: CoroutineContext) {
    fun execute(callContext: CallContext): Any? = throw UnsupportedOperationException("stand-in for a library internal")
}
