package unnamed

/** Passes [attached] on to [ConnectionCoordinator.connectDevice]. */
suspend fun ConnectionCoordinator.connectAttachedDevice(attached: AttachedUsbDevice) {
    // Suspends until connectDevice returns; nothing else is done with attached.
    connectDevice(attached)
}
