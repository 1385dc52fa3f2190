package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * The view model's name for [ConnectionCoordinatorCoroutine.closeConnection]: releases [instrument]
 * under the coordinator's lock once the view model is cleared.
 */
@Suppress("UNUSED_PARAMETER")
fun InstrumentRelease(
    coordinator: ConnectionCoordinator,
    instrument: InstrumentConnection?,
    completion: Any?,
): suspend CoroutineScope.() -> Unit = ConnectionCoordinatorCoroutine.closeConnection(coordinator, instrument)
