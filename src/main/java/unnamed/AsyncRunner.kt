package unnamed

/** Bridges the coroutine helpers the code calls through AsyncRunner; also decodes hex payloads. */
object AsyncRunner {
    /** Decodes hex such as "F0 7E 7F 06 01 F7" (spaces optional) into bytes. */
    fun encodePayload(hex: String): ByteArray {
        val digits = hex.filterNot { it.isWhitespace() }
        require(digits.length % 2 == 0) { "Odd number of hex digits in \"$hex\"" }
        return ByteArray(digits.length / 2) { i ->
            digits.substring(2 * i, 2 * i + 2).toInt(16).toByte()
        }
    }
}
