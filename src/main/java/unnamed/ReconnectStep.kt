/*
 * Runs one coordinator step chosen by kind; only kind 2 exists, which connects the entry of a
 * pending USB permission and does nothing once the state is no longer pending.
 */
package unnamed

/** Connection steps the activity launches on the coordinator; [kind] picks the body. */
class ReconnectStep(
    private val coordinator: ConnectionCoordinator,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val kind: Int,
) : suspend () -> Unit {
    override suspend fun invoke() = when (kind) {
        // A USB device was attached while one waited for its permission: that one is connected.
        2 -> (coordinator.state.value as? UsbPendingStatus)?.let { coordinator.connectDevice(it.entry) } ?: Unit
        else -> throw IllegalArgumentException("No reconnect step of kind $kind")
    }
}
