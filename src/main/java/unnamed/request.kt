package unnamed

/**
 * The Pro 800 driver's exchange: sends [bytes] and returns the first reply that [accept] or
 * [isEmpty] takes.
 */
suspend fun ProtocolSession.request(
    bytes: ByteArray,
    name: String,
    isEmpty: (ByteArray) -> Boolean = { false },
    accept: (ByteArray) -> Boolean,
): ByteArray = exchange(bytes, name, receiveFilter = { isEmpty(it) || accept(it) })!!
