/*
 * Checks a stored Axe-Fx III preset dump message by message and stops at the first problem it
 * finds. Every message must be preset data except the last one, which must end the preset. first
 * simply forwards to Kotlin's List.first, which throws NoSuchElementException on an empty list.
 */
package unnamed

/** Checks the SysEx messages of an Axe-Fx III preset. */
object Lists {
    /**
     * What is wrong with [messages] as a stored preset, or null when each is a valid Axe-Fx III
     * message and all are preset data (function 78) up to the last, which ends the preset (79).
     */
    @JvmStatic
    fun findError(messages: List<ByteArray>): String? {
        // An empty list never enters the loop, so it gets null, the same as a valid preset.
        messages.forEachIndexed { index, message ->
            val function = SysexUtil.getFunctionId(message)
                ?: return "message ${index + 1} of ${messages.size} is not a valid Axe-Fx III message"
            // For three messages, indexes 0 and 1 expect 0x78 and index 2 expects 0x79; a list
            // with one message must hold only 0x79.
            val expected = if (index == messages.lastIndex) 0x79 else 0x78
            if (function != expected) {
                // If message 2 of 3 carried 0x79, the result is "message 2 of 3 has function 79
                // instead of 78".
                return "message ${index + 1} of ${messages.size} has function %02X instead of %02X".format(function, expected)
            }
        }
        return null
    }

    /** Kotlin's List.first() (an R8-merged outlined call). */
    @JvmStatic
    fun first(list: List<*>): Any? = list.first()
}
