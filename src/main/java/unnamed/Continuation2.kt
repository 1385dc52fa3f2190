package unnamed

/** Bridges kotlin.coroutines.Continuation (the continuation a compiled suspend function takes). */
typealias Continuation2 = kotlin.coroutines.Continuation<Any?>
