package unnamed

/**
 * One read of [Subsequent37Reader], chosen by [kind]: 1 the Identity Reply, 3 the hex of the
 * answer to the ping request (`F0 04 0C 06 04`), 5 the raw settings reply.
 */
class ReaderStep(private val reader: Subsequent37Reader, private val kind: Int) : suspend () -> Any? {
    override suspend fun invoke(): Any? = reader.withMutex {
        val transport = reader.port.transport
        when (kind) {
            1 -> transport.link.exchange(ProgramCodec.HEADER, "reading the identity", receiveFilter = ProgramCodec::hasPrefix)
            3 -> transport.link.exchange(
                ProgramCodec.buildPadded(*ProgramCodec.SEQ_6_4),
                "pinging the Subsequent 37",
                receiveFilter = { ProgramCodec.matchesPattern(it) },
            )?.let(Hex::encode) ?: ""
            else -> transport.requestSettings()
        }
    }
}
