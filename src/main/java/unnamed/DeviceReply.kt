package unnamed

/** One reply frame from a Nord: its protocol, its sub-op (the request's + 1) and its payload. */
class DeviceReply(val protocol: Int, val subOp: Int, val payload: ByteArray)
