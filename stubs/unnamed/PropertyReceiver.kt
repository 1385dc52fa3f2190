package unnamed

/** Stands for a semantics-property receiver (guess: Compose UI's SemanticsPropertyReceiver): set(key, value). */
interface PropertyReceiver {
    fun set(key: Any?, value: Any?)
}
