package unnamed

/** Stands for a Compose snapshot observer handle as snapshotFlow uses it: [q] stops sending to the channel, [e] disposes it. */
interface et {
    fun q(channel: Any?)
    fun e()
}
