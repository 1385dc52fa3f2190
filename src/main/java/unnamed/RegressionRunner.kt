/*
 * Runs one regression test and keeps the shared phase current while it runs. run first moves the
 * phase to an empty RunningState. It then gives runTest three callbacks: two append a passed or
 * failed entry, and the third replaces the status line. Each callback builds a new RunningState
 * from the local copy and pushes it to the shared state. onFinished runs in a finally block, so it
 * follows success, failure and cancellation alike.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Runs the regression test's steps on the connected instrument through [runTest], keeping the
 * shared state's running phase up to date with the status line and the steps done so far.
 */
class RegressionRunner(
    @Suppress("unused") private val scope: CoroutineScope,
    private val config: RegressionConfig,
    private val runTest: suspend (Function2<*, *, *>, Function2<*, *, *>, Function1<*, *>) -> Any?,
    private val onFinished: () -> Unit,
) {
    /** Runs the steps and gives their report; [onFinished] runs afterwards, whatever the outcome. */
    suspend fun run(): ReportPayload {
        val state = config.state
        // The local copy is the base every callback extends, so entries keep piling up in call
        // order. For example, onPassed("a") then onFailed("b") give a PASSED then a FAILED entry.
        var running = RunningState(null, emptyList())
        state.moveTo(running)
        val update = { next: RunningState ->
            running = next
            // A run that was ended meanwhile keeps the phase it was moved to.
            if (state.phase.value is RunningState) state.moveTo(next)
        }
        val onPassed = { step: String, text: String ->
            update(running.copy(entries = running.entries + ReportPayload.Entry(step, ReportPayload.Outcome.PASSED, text)))
        }
        val onFailed = { step: String, text: String ->
            update(running.copy(entries = running.entries + ReportPayload.Entry(step, ReportPayload.Outcome.FAILED, text)))
        }
        val onStatus = { status: Any? -> update(running.copy(status = status?.toString())) }
        try {
            return runTest(onPassed, onFailed, onStatus) as ReportPayload
        } finally {
            onFinished()
        }
    }
}
