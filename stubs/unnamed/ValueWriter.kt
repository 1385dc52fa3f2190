package unnamed

/** Stands for Compose UI's SemanticsPropertyReceiver (write = set(key, value)). */
interface ValueWriter {
    fun write(key: Any?, value: Boolean)
}
