package unnamed

/** The name DataFetchContinuation case 8 gives the Nord it reads a program's raw record from. */
typealias ByteSource = NordDevice
