/*
 * Normalizes names read from a record: blank text becomes null, and sanitize cuts the text at the
 * first NUL and turns non-printable characters into spaces.
 */
package unnamed

/** Preset and instrument names as read from a record. */
object NameText {
    fun orNullIfBlank(text: String?): String? = text?.takeIf { it.isNotBlank() }

    /** [text] up to its first zero byte, with characters outside printable ASCII as spaces. */
    fun sanitize(text: String): String =
        text.substringBefore('\u0000').map { if (it in ' '..'~') it else ' ' }.joinToString("")
}
