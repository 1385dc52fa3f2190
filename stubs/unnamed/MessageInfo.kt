package unnamed

/** Stands for protobuf-lite's MessageInfo: flags (bit 2 = message set), the default instance and the syntax. */
class MessageInfo(@JvmField val flags: Int, @JvmField val defaultInstance: Any?, private val syntax: Enum<*>) {
    fun syntax(): Enum<*> = syntax
}
