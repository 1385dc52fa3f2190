package unnamed

/** Stands for the stdlib's SuspendLambda (internal there): q = create, s = invokeSuspend; arity is the lambda's. */
abstract class ym2(@JvmField val arity: Int, completion: ox?) : px(completion) {
    open fun q(completion: ox?, value: Any?): ox = throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")
}
