/*
 * Formats bytes as space-separated, uppercase, two-digit hex; masking keeps -16 as F0.
 */
package unnamed

/** Hex text of SysEx bytes as the reports show them: "F0 7E 7F 06 01 F7". */
object Hex {
    fun encode(bytes: ByteArray): String = bytes.joinToString(" ") { "%02X".format(it.toInt() and 0xFF) }
}
