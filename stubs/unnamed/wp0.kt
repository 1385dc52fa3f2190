package unnamed

/** Stands for the parse result of kotlin.time Instant parsing (toInstant). */
interface wp0 {
    fun toInstant(): tp0
}
