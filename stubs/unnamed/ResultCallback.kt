package unnamed

/** Stands for the Compose foundation callback DataFetchContinuation case 3 wraps in a [DeferredCall]; stand-in. */
interface ResultCallback
