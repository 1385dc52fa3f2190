package unnamed

/** The connected instrument as the view model and the drivers call it. */
typealias DeviceProvider = InstrumentConnection
