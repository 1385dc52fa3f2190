package unnamed

import kotlin.coroutines.Continuation

/** Stands for the frame of TaskRunner.execute (label and result of the suspended call). */
class RunContinuation(@JvmField val runner: TaskRunner, completion: Continuation<Any?>) : ContinuationBase(completion) {
    @JvmField
    var label: Int = 0

    @JvmField
    var result: Any? = null

    override fun invokeSuspend(result: Any?): Any? = throw UnsupportedOperationException("stand-in for a library internal")
}
