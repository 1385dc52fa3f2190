package unnamed

/** Where the fields of the Pro 800's settings record (dump 510) lie in the unpacked record. */
object Pro800Settings {
    /** The selected program, two bytes. */
    const val programOffset = 0

    /** The selected bank, one byte. */
    const val bankOffset = 2
}
