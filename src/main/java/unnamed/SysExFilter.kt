package unnamed

/** Tells whether a received SysEx message is the one an exchange waits for. */
typealias SysExFilter = (ByteArray) -> Boolean
