package unnamed

/** The location [key] could not be read. */
class SignalFailure(val key: InstrumentHandle, val message: String) : DataSignal
