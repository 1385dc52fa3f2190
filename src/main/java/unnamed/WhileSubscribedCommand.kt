/*
 * Turns one subscription count into sharing commands. A count above zero emits START and returns
 * at once. A count of zero or less emits STOP and does not return by itself.
 */
package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand

class WhileSubscribedCommand(
    private val owner: PresetOwner
) {
    suspend operator fun invoke(flowCollector: FlowCollector<SharingCommand>, subscriptionCount: Int) {
        // A positive subscription count starts sharing; zero or negative emits STOP instead.
        if (subscriptionCount > 0) {
            flowCollector.emit(
                SharingCommand.START
            )
        } else {
            delay(0L)
            flowCollector.emit(
                SharingCommand.STOP
            )
            // Keeps the collector suspended so STOP stays in effect until cancelled.
            delay(Long.MAX_VALUE)
            flowCollector.emit(
                SharingCommand.STOP_AND_RESET_REPLAY_CACHE
            )
        }
    }
}
