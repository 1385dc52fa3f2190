package unnamed

/** Stands for an unidentified library session (guess: a text-input session) that can be released. */
interface Session {
    fun release()
}
