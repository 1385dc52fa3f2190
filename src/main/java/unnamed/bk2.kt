package unnamed

/** Bridges kotlin.text functions: v0 = isBlank, z0 = padStart with '0' (slot numbers read "C:06"). */
object bk2 {
    @JvmStatic
    fun v0(text: CharSequence): Boolean = text.isBlank()

    @JvmStatic
    fun z0(text: String, length: Int): String = text.padStart(length, '0')

    /** contains(char) */
    @JvmStatic
    fun q0(text: CharSequence, char: Char): Boolean = text.contains(char)
}
