/*
 * Builds the details-panel state from the coordinator's current failure, and forwards two helpers:
 * hex payload bytes and an undispatched launch. The panel state is rebuilt only when the failure's
 * message changes. Each rebuild also pushes the new step count through setCount.
 */
package unnamed

import androidx.compose.runtime.Composer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The connection screen's details-panel state (detailsPanelState) and two bridges (D = a catalog hex payload as bytes, H = kotlinx
 * launch undispatched); h and N stand for Compose UI accessibility helpers (children laid out horizontally, set
 * collection item info) that nothing here calls.
 */
object ff {
    @JvmStatic
    fun h(children: List<*>): Boolean = throw UnsupportedOperationException("stand-in for a library internal")

    @JvmStatic
    fun N(info: AccessibilityNodeInfoCompat, node: SemanticsNode) {
        throw UnsupportedOperationException("stand-in for a library internal")
    }

    /**
     * The connection screen's details panel, which it shows for an instrument that answered but is not verified yet
     * and reported a failure while its connection was set up: the failure's message is the panel's note, its details
     * (what was sent, what the user can do) the request that the panel's dialog shows, and the screen's counter
     * ([setCount]) holds the number of steps it offers. Nothing is pending, so the buttons stay enabled.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun detailsPanelState(viewModel: InstrumentViewModel, onCount: Function0Bridge, setCount: Function2Bridge, composer: Composer, changed: Int): DetailsPanelState {
        // Only an UnverifiedStatus carries a connection whose failure feeds the panel. Any other
        // state gives a null failure, a null note and no steps.
        val failure = (viewModel.coordinator.state.value as? UnverifiedStatus)?.connection?.failure()
        val steps = (failure as? InstrumentException)?.options.orEmpty()
        var panel = composer.O()
        // A panel is reused while its note equals the failure message, so a new failure with the
        // same message keeps the old details. A null failure keeps a panel whose note is already
        // null.
        if (panel === Composer.Empty || (panel as DetailsPanelState).note != failure?.message) {
            val details = listOfNotNull((failure as? InstrumentException)?.details) + steps
            panel = DetailsPanelState(null, failure?.message, object : Function0Bridge {
                // The request is built on each call from the details followed by the steps, one
                // per line: details X with steps A and B give the three lines X, A, B. With
                // neither, the result is null.
                override fun a(): Any? = if (details.isEmpty()) null else ConfirmRequest(details.joinToString("\n"))
            })
            composer.j0(panel)
            // Runs only on a rebuild, so the counter is set once per distinct failure message, for
            // example to 2 when there are two steps.
            setCount.g(null, steps.size)
        }
        return panel as DetailsPanelState
    }

    /** The bytes of a catalog hex payload, as the probe sends them (the echo a port may send back). */
    @JvmStatic
    fun D(hex: String): ByteArray = AsyncRunner.encodePayload(hex)

    /** launch(context, start = UNDISPATCHED, block), as transformLatest starts each block; mask bit 1 means the default context. */
    @JvmStatic
    fun H(scope: CoroutineScope, context: CoroutineContext?, block: Any, mask: Int): Job {
        @Suppress("UNCHECKED_CAST")
        val body = block as suspend CoroutineScope.() -> Unit
        // With mask bit 1 clear, context must be non-null. With mask 1, the launch uses
        // EmptyCoroutineContext and ignores context.
        return scope.launch(if (mask and 1 != 0) EmptyCoroutineContext else context!!, CoroutineStart.UNDISPATCHED, body)
    }
}
