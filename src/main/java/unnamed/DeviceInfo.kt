package unnamed

/** The Axe-Fx III driver's name for the description of a connected instrument. */
typealias DeviceInfo = InstrumentInfo
