package unnamed

import java.util.ArrayList

internal class InstrumentInfoCoroutine(
  private val instrument: Pro800Instrument,
  private val label: Byte
) {

  suspend operator fun invoke(): Any? {
    // Label 0 asks for the instrument name; any other label reads the firmware version.
    when (label.toInt()) {
      0 -> {
        val connection = instrument.connection
        val request = commandBytes(6)
        val replyFilter = Request(10)
        val response = connection.send(
          request, "asking the instrument its name",
          replyFilter = replyFilter
        ) as ByteArray
        val type = response.readVersion()
        // Only a reply of type 7 carries the name; any other reply yields null.
        if (type != null && type == 7) {
          val payload = response.copyRange(9, response.size - 1)
          val decoded = String(payload, TextEncodings.instrumentCharset)
          return Helpers.trim(
            Helpers.trimNulls(decoded, '\u0000')
          ).toString()
        }
        return null
      }
      else -> {
        val connection = instrument.connection
        val request = commandBytes(8, 0)
        val replyFilter = Request(11)
        val response = connection.send(
          request, "reading the firmware version",
          replyFilter = replyFilter
        ) as ByteArray
        val type = response.readVersion()
        // A firmware reply must be type 9 and at least 13 bytes long, otherwise null is returned.
        if (type != null && type == 9 && response.size >= 13) {
          val range = InsetsUtils.range(0, 3)
          val list = ArrayList<Int>(IterableSizes.sizeOrDefault(range, 10))
          for (index in range) {
            // Each version byte is masked to 7 bits before being joined with dots.
            list.add(response[index + 10].toInt() and 0x7f)
          }
          return ListText.joinToString(list, ".")
        }
        return null
      }
    }
  }
}
