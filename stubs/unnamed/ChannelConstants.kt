package unnamed

/** Stands for Kotlinx.coroutines' channel constants (b = the default capacity). */
object ChannelConstants {
    /**
     * This stub fixes the capacity at 64, while the library reads it from a system property and
     * falls back to 64.
     */
    @JvmField
    val b: Int = 64
}
