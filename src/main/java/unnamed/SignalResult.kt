package unnamed

/**
 * A step of a running listing; [key] is the location it concerns, read again by the next cached
 * listing, and [progress] how far the listing got, when the driver reports it.
 */
class SignalResult(val key: InstrumentHandle?, val progress: ProgressInfo? = null) : DataSignal
