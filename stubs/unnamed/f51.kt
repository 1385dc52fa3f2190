package unnamed

/** Stands for a kotlinx.coroutines.flow upstream (onCompletion's source) under this obfuscated name. */
class f51(x: Int, y: Int) : FlowBridge {
    override suspend fun d(k: FlowCollectorBridge) {
        throw UnsupportedOperationException("stand-in for a library internal")
    }

    /** The Parcel the span-style encoder writes to (ComposeSupport.toClipEntry). */
    @JvmField
    var f: Any? = null

    fun j(value: Byte) {
        (f as android.os.Parcel).writeByte(value)
    }

    fun k(value: Float) {
        (f as android.os.Parcel).writeFloat(value)
    }

    fun l(value: Long) {
        throw UnsupportedOperationException("stand-in for a library internal")
    }
}
