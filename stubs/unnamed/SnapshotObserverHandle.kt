package unnamed

/** Stands for a Compose snapshot observer handle as snapshotFlow uses it: [q] stops sending to the channel, [e] disposes it. */
interface SnapshotObserverHandle {
    fun q(channel: Any?)
    fun e()

    /** Adds one composition-trace entry (ComposeSupport's slot walks). */
    fun k(key: Int, node: Any?, data: Any?, parent: Any?) {
        throw UnsupportedOperationException("stand-in for a library internal")
    }

    /** The entries added so far. */
    val a: Any?
        get() = throw UnsupportedOperationException("stand-in for a library internal")
}
