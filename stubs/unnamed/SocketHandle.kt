package unnamed

/** Stands for a handle a Compose-internal registry keeps (LambdaDispatcher cases 21 and 26); unidentified. */
interface SocketHandle
