/*
 * Asks the instrument over its connection for its name when label is 0, or for its firmware
 * version for any other label, then returns the decoded text, or null when the reply's type or
 * length doesn't match.
 */
package unnamed

import java.util.ArrayList

internal class InstrumentInfoCoroutine(
  private val instrument: Pro800Instrument,
  private val label: Byte
) {

  suspend operator fun invoke(): Any? {
    when (label.toInt()) {
      0 -> {
        val connection = instrument.connection
        val request = Pro800Sysex.query(6)
        val replyFilter = ResponseCheck(10)
        val response = connection.exchange(
          request, "asking the instrument its name",
          receiveFilter = replyFilter
        ) as ByteArray
        val type = Pro800Sysex.replyType(response)
        if (type != null && type == 7) {
          // Drops the first nine bytes and the last byte; a 20-byte reply keeps bytes 9 through
          // 18.
          val payload = response.copyOfRange(9, response.size - 1)
          val decoded = String(payload, Charsets.US_ASCII)
          // Trailing NUL padding is removed first, then surrounding whitespace.
          return (
            decoded.trimEnd('\u0000')
          ).trim()
        }
        return null
      }
      else -> {
        val connection = instrument.connection
        val request = Pro800Sysex.query(8, 0)
        val replyFilter = ResponseCheck(11)
        val response = connection.exchange(
          request, "reading the firmware version",
          receiveFilter = replyFilter
        ) as ByteArray
        val type = Pro800Sysex.replyType(response)
        if (type != null && type == 9 && response.size >= 13) {
          val range = 0 until 3
          val list = ArrayList<Int>(range.count())
          for (index in range) {
            // Reply bytes 10 to 12, each masked to seven bits, form the version; 0x01, 0x02, 0x83
            // give "1.2.3".
            list.add(response[index + 10].toInt() and 0x7f)
          }
          return list.joinToString(".")
        }
        return null
      }
    }
  }
}
