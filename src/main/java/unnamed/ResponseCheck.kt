/*
 * Serves as a reply filter: kinds 10 to 12 compare the reply type read by Pro800Sysex, and kind 13
 * asks whether the reply is a settings dump. Any other kind throws on its first call.
 */
package unnamed

/**
 * The reply predicates of the Pro 800 reads, by [kind]: 10 the name reply (type 7), 11 and 12
 * the firmware reply (type 9), 13 the settings dump (program 510).
 */
class ResponseCheck(private val kind: Int) : (ByteArray) -> Boolean {
    override fun invoke(reply: ByteArray): Boolean = when (kind) {
        10 -> Pro800Sysex.replyType(reply) == 7
        11, 12 -> Pro800Sysex.replyType(reply) == 9
        13 -> Pro800Sysex.isSettingsDump(reply)
        else -> throw IllegalArgumentException("no reply check of kind $kind")
    }
}
