/*
 * Keeps the regression phase in a single MutableStateFlow that starts idle, together with a
 * message flow and the running job. moveTo replaces the phase outright and checks no order, so
 * RegressionSession and RegressionRunner decide which moves happen. Collectors see only the latest
 * value.
 */
package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The phase of the regression test: [IdlePhase] until a run starts, [RunningState] while it runs,
 * [FinishedPhase] with its report once it ended, until the report is closed or uploaded.
 */
class RegressionState {
    @JvmField
    val flowHolder = Holder()

    class Holder {
        @JvmField
        val flow = MutableStateFlow<Any>(IdlePhase.instance)
    }

    /** The current phase, as the report screen and [ReportUploader] read it. */
    val phase: StateFlow<Any>
        get() = flowHolder.flow

    /** Messages for the report screen, such as a failed upload. */
    @JvmField
    val messages = Messages()

    /** The running test, while there is one. */
    internal var job: Job? = null

    fun moveTo(phase: Any) {
        flowHolder.flow.value = phase
    }

    class Messages {
        /** The message to show, or null when there is none. */
        val text = MutableStateFlow<String?>(null)

        fun show(title: String?, message: String) {
            // For example, show("Upload", "timeout") sets "Upload: timeout". A null title sets the
            // message alone.
            text.value = if (title == null) message else "$title: $message"
        }

        fun dismiss() {
            text.value = null
        }
    }
}
