package unnamed

/** A step of a running listing; [key] is the location it concerns, read again by the next cached listing. */
class SignalResult(val key: InstrumentHandle?) : DataSignal
