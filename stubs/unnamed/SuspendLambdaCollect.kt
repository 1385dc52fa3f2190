package unnamed

import kotlin.coroutines.Continuation

/** Stands for Compose UI's session-lambda of startInputMethod (a suspend lambda; kind picks its body). */
class SuspendLambdaCollect(@JvmField val owner: Any?, completion: Continuation<Any?>?, @JvmField val kind: Int) : SuspendLambdaBridge(2, completion) {
    override fun s(result: Any?): Any? = throw UnsupportedOperationException("stand-in for a library internal")
}
