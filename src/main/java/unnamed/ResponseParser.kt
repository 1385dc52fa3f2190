/*
 * Sends queries through the instrument's preset store and decodes the SysEx replies: the model
 * reply into a list of 14-bit indices, the firmware reply into a "major.minor" string. A missing
 * reply or an unexpected function id gives an empty list or null.
 */
package unnamed

class ResponseParser(private val instrument: AxeFx3Instrument) {
  suspend fun parseCapabilities(): List<Int> {
    val message = instrument.presetStore.queryModel() ?: return emptyList()
    if (SysexUtil.getFunctionId(message) != 71) {
      return emptyList()
    }
    // The payload lies between six leading bytes and two trailing ones; an odd leftover byte is
    // dropped by the division below.
    val indexBytes = message.copyOfRange(6, message.size - 2)
    // Each index is two 7-bit bytes, low byte first
    return (0 until indexBytes.size / 2).map { i ->
      val lsb = indexBytes[2 * i].toInt() and 0x7f
      val msb = indexBytes[2 * i + 1].toInt() and 0x7f
      // For example, bytes 0x05 and 0x02 give 5 or 256 = 261.
      lsb or (msb shl 7)
    }
  }

  suspend fun parseVersion(): String? {
    val message = instrument.presetStore.queryFirmwareVersion() ?: return null

    val functionId = SysexUtil.getFunctionId(message)
    if (functionId != FIRMWARE_VERSION_ID) {
      return null
    }

    val payloadBytes = message.copyOfRange(
      6,
      message.size - 2
    )

    if (payloadBytes.size < 2) {
      return null
    }

    val presetName: String = if (payloadBytes.size > PRESET_NAME_OFFSET) {
      String(
        payloadBytes.copyOfRange(
          PRESET_NAME_OFFSET,
          payloadBytes.size
        )
      ).trimEnd(0.toChar())
    } else ""

    // The minor number is padded with a zero, so bytes 1 and 5 give "1.05".
    val fxVersion = "${payloadBytes[0]}.${payloadBytes[1].toString().padStart(2, '0')}"

    return fxVersion
  }

  companion object {
    private const val FIRMWARE_VERSION_ID = 0x08
    private const val PRESET_NAME_OFFSET = 7
  }
}
