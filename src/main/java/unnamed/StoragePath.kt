package unnamed

/** The name DataFetchContinuation case 8 gives the location it reads raw. */
typealias StoragePath = InstrumentHandle
