package unnamed

/** Stands for a Compose-internal registry with DisposableEffect-managed members (LambdaDispatcher cases 25, 26, 28); unidentified. */
class SocketManager {
    @JvmField val activeSockets: MutableCollection<SocketHandle> = ArrayList()
    @JvmField val children: MutableCollection<SocketManager> = ArrayList()
}
