package unnamed

/** Stands for the parse result of kotlin.time Instant parsing (toInstant). */
interface InstantParseResult {
    fun toInstant(): TimeInstant
}
