package unnamed

import kotlin.coroutines.Continuation

/** Stands for the stdlib's ContinuationImpl under its obfuscated name (s = invokeSuspend). */
abstract class ObfuscatedContinuationImpl(completion: Continuation<Any?>?) : ContinuationBase(completion) {
    abstract fun s(result: Any?): Any?

    override fun invokeSuspend(result: Any?): Any? = s(result)
}
