/*
 * Forwards each call to runRegressionTest on the stored receiver, passing the three functions
 * unchanged and returning its result; only the receiver is kept. A receiver that is not an
 * InstrumentViewModel, null included, fails the cast when invoke runs, not at construction.
 */
package unnamed

/**
 * A bound reference to [InstrumentViewModel.runRegressionTest], as the compiler emits
 * `viewModel::runRegressionTest`. The arity, owner, name, signature and flags only describe it.
 */
class SuspendMethodReference(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    private val receiver: Any?,
    @Suppress("UNUSED_PARAMETER") owner: Class<*>,
    @Suppress("UNUSED_PARAMETER") name: String,
    @Suppress("UNUSED_PARAMETER") signature: String,
    @Suppress("UNUSED_PARAMETER") flags: Int,
) : suspend (Function2<*, *, *>, Function2<*, *, *>, Function1<*, *>) -> Any? {
    override suspend fun invoke(p1: Function2<*, *, *>, p2: Function2<*, *, *>, p3: Function1<*, *>): Any? =
        (receiver as InstrumentViewModel).runRegressionTest(p1, p2, p3)
}
