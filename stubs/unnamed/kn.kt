package unnamed

/** Stands for Kotlinx.coroutines' channel constants (b = the default capacity). */
object kn {
    @JvmField
    val b: Int = 64
}
