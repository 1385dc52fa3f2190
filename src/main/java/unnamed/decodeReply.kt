package unnamed

/** A reply as it goes into a device report: its bytes in hex, such as "F0 7E 00 06 02 ... F7". */
fun decodeReply(reply: ByteArray): String = reply.joinToString(" ") { "%02X".format(it.toInt() and 0xFF) }
