package unnamed

import kotlin.coroutines.Continuation

/** Bridges kotlin's Continuation under its renamed name. */
typealias TaskContinuation = Continuation<Any?>
