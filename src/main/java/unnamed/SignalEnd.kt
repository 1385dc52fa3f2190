package unnamed

/** The listing has read every location. */
data object SignalEnd : DataSignal
