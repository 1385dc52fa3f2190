package unnamed

/** Where the fields of the Pro 800's settings record (dump 510) lie in the unpacked record. */
object Pro800Settings {
    /** The selected program, two bytes. */
    const val programOffset = 0

    /** The selected bank, one byte. */
    const val bankOffset = 2

    /** The firmware version, three bytes: major, minor, patch. */
    const val firmwareOffset = 3

    /** The instrument's name, 16 bytes, zero-padded. */
    const val nameOffset = 6
}
