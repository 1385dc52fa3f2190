package unnamed

/** A connection served on this device rather than by an attached instrument; its listings are not cached. */
interface LocalConnection : InstrumentConnection
