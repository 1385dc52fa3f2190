package unnamed

import android.content.Context

import androidx.compose.runtime.MutableState
import java.util.concurrent.CancellationException

class ReportUploader(
    private val appContext: Context,
    private val baseUrl: String,
    private val path: String,
    private val payload: ReportPayload,
    private val apiKey: String,
    private val regressionSession: RegressionSession,
    private val fallbackMessage: String,
    private val resultHolder: MutableState<*>
) {
    /**
     * Posts the payload as JSON to [baseUrl] + [path] and hands the response and the entry count
     * to the callback in [resultHolder]; any failure other than cancellation is shown as a message.
     */
    suspend fun upload() {
        try {
            val response = ConnectionSupport.post(appContext, baseUrl + path, payload.json, "application/json", apiKey)

            val status = regressionSession.source
            val phase = status.phase

            // A report that is already finished is left alone; a running one is finished and its
            // status moved to idle.
            if (phase.value !is FinishedPhase) {
                regressionSession.finish(null)
                if (phase.value is RunningState) status.moveTo(IdlePhase.instance)
            }

            // The callback gets the raw response and the number of entries sent.
            val callback = resultHolder.value as (String, Int) -> Unit
            val size = payload.entries.size

            callback(response, size)
        } catch (e: CancellationException) {
            // Cancellation is rethrown instead of being shown as a failure message.
            throw e
        } catch (e: Exception) {
            // An exception without a message shows the fallback text.
            val message = e.message ?: fallbackMessage
            regressionSession.source.messages.show(null, message)
        }
    }
}
