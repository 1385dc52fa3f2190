/*
 * Manages the regression run's lifecycle on the shared RegressionState. start launches run in the
 * given scope and records its job, finish cancels that job, close cancels it and returns to idle,
 * and upload posts a finished report. The launched coroutine ends in one of three ways:
 * FinishedPhase with the report, FinishedPhase with an error text, or idle when it is cancelled
 * while still running. Its finally block clears the job and calls onFinished.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The regression test as the screens see it: [source] holds its phase. [run] does the test and
 * gives its report; [onFinished] runs once a run has ended, however it ended.
 */
class RegressionSession(
    private val scope: CoroutineScope,
    val config: RegressionConfig,
    private val run: suspend () -> Any?,
    private val onFinished: () -> Unit,
) {
    @JvmField
    val source = config.state

    /** Starts a run; false when one is already running. */
    fun start(): Boolean {
        // This method never launches a second job over a running one, so two runs cannot write the
        // phase at once.
        if (source.phase.value is RunningState) return false
        source.messages.dismiss()
        // The phase becomes running before the launch, so a start that comes before the coroutine
        // begins is already refused.
        source.moveTo(RunningState(null, emptyList()))
        source.job = scope.launch {
            try {
                source.moveTo(FinishedPhase(run() as ReportPayload, null))
            } catch (e: CancellationException) {
                // A cancelled run goes back to idle only if nothing else moved the phase; close
                // sets idle itself. Rethrowing lets the coroutine end as cancelled rather than
                // completed.
                if (source.phase.value is RunningState) source.moveTo(IdlePhase.instance)
                throw e
            } catch (e: Exception) {
                // Any other failure becomes a finished phase with an error text. When the
                // exception has no message, its string form is used instead.
                source.moveTo(FinishedPhase(null, e.message ?: e.toString()))
            } finally {
                source.job = null
                onFinished()
            }
        }
        return true
    }

    /** Ends a running test; [cause], if any, says why. A finished report stays. */
    fun finish(cause: Throwable?) {
        // With no job, as when idle or finished, this does nothing, so a finished report is kept.
        // The cancellation message falls back to a fixed text when the cause has none.
        source.job?.cancel(CancellationException(cause?.message ?: "The regression test was ended.", cause))
    }

    /** Ends any run and closes its report. */
    fun close() {
        finish(null)
        source.messages.dismiss()
        source.moveTo(IdlePhase.instance)
    }

    /**
     * Uploads the finished report to the server set in the settings, then hands the server's
     * answer and the number of steps sent to [onUploaded]. A failure shows as a message, or as
     * [fallbackMessage] when it carries none. False when there is no finished report or no server
     * is set; true once the upload was tried.
     */
    suspend fun upload(context: Context, fallbackMessage: String, onUploaded: (String, Int) -> Unit): Boolean {
        val report = (source.phase.value as? FinishedPhase)?.report ?: return false
        // Without a finished report or a configured server, this returns false before any uploader
        // is built.
        val server = config.server(context) ?: return false
        ReportUploader(
            context.applicationContext, server.baseUrl, config.path, report, server.apiKey,
            this, fallbackMessage, mutableStateOf(onUploaded)
        ).upload()
        return true
    }
}
