package unnamed

import kotlin.coroutines.Continuation

/**
 * Stands for kotlin's RestrictedSuspendLambda as the copied code extends it (q = create, s = invokeSuspend; invoke is
 * [Function2Bridge.g] on the subclass).
 */
abstract class RestrictedSuspendLambda(arity: Int, completion: Continuation<Any?>?) : Continuation<Any?> {
    abstract fun q(completion: Continuation<Any?>?, receiver: Any?): Continuation<Any?>

    abstract fun s(result: Any?): Any?

    override val context: kotlin.coroutines.CoroutineContext get() = throw UnsupportedOperationException("stand-in for a library internal")

    /**
     * Throws here; in Kotlin it runs invokeSuspend, then resumes the completion.
     */
    override fun resumeWith(result: Result<Any?>): Unit = throw UnsupportedOperationException("stand-in for a library internal")
}
