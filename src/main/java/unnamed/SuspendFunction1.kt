package unnamed

/** Bridges kotlin's Function1 as the copied Java names it (none of its uses is a suspend function). */
interface SuspendFunction1 : (Any?) -> Any?
