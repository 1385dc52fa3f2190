package unnamed

/** Stands for a listener a Compose-internal registry keeps (LambdaDispatcher default case); unidentified. */
interface SocketListener
