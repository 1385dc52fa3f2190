package unnamed

/** Stands for the stdlib's SuspendLambda (internal there) under its renamed name: create, invokeSuspend; arity is the lambda's. */
abstract class SuspendLambda2(@JvmField val arity: Int, completion: TaskContinuation?) : ContinuationBase(completion) {
    open fun create(completion: TaskContinuation?, value: Any?): TaskContinuation =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")
}
