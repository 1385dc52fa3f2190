package unnamed

import kotlinx.coroutines.CoroutineScope

/** The regression test as the screens see it: [source] holds its phase. */
class RegressionSession(
    private val scope: CoroutineScope,
    private val config: RegressionConfig,
    private val run: suspend () -> Unit,
    private val onFinished: () -> Unit,
) {
    @JvmField
    val source = RegressionState()
}
