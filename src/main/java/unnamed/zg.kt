package unnamed

/** TaggedHolder's name for the Axe-Fx III driver. */
typealias zg = AxeFx3Instrument
