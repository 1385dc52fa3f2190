package unnamed

/** Passes [event] on to [ConnectionCoordinator.connectDevice]. */
suspend fun ConnectionCoordinator.resumeCoroutine(event: AttachedUsbDevice) {
    // Suspends until connectDevice returns; nothing else is done with event.
    connectDevice(event)
}
