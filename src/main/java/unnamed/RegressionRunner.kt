package unnamed

import kotlinx.coroutines.CoroutineScope

/** Runs the regression test's steps on the connected instrument through [runTest]. */
class RegressionRunner(
    private val scope: CoroutineScope,
    private val config: RegressionConfig,
    private val runTest: suspend (Function2<*, *, *>, Function2<*, *, *>, Function1<*, *>) -> Any?,
    private val onFinished: () -> Unit,
)
