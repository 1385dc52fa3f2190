/*
 * Prepares Subsequent 37 value messages. validate checks a value with ProgramCodec.requireByte,
 * and encode passes the values to ProgramCodec.buildPadded, so the frame layout is decided there.
 */
package unnamed

/** How [sendValue] builds a Subsequent 37 value message: through [ProgramCodec]'s padded frames. */
object MessageCodec {
    /** The command bytes before a value; no file of the app shows them, so none are sent. */
    val header: IntArray = IntArray(0)

    fun validate(value: Int) = ProgramCodec.requireByte(value)

    fun encode(values: IntArray): ByteArray = ProgramCodec.buildPadded(*values)
}
