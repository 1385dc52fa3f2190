package unnamed

/** TaggedHolder's name for the Axe-Fx III device-report queries. */
typealias fh = DeviceQueryContinuation
