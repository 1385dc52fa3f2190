package unnamed

/** Stands for a channel a Compose-internal text lambda sends to (LambdaDispatcher case 17); unidentified. */
interface RemoteChannel
