package unnamed

/** The connected instrument under the name the edit jobs and round trips use. */
typealias Connection = InstrumentConnection
