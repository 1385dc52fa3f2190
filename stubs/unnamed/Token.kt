package unnamed

/** Stands for an unidentified Compose runtime token that tells whether its record is ready. */
interface Token {
    fun isReady(): Boolean
}
