@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

/** Bridges kotlin's ResultKt.throwOnFailure for the hand-renamed coroutine copies. */
object ResultChecks {
    /** Throws the failure [result] carries, if it is one (a wrapped Result.Failure as invokeSuspend gets it). */
    fun throwOnFailure(result: Any?) {
        if (result is Result.Failure) throw result.exception
    }
}
