package unnamed

import kotlin.coroutines.Continuation

/** Bridges kotlin's Continuation under the name the hand-renamed coroutine copies give it. */
typealias TaskContinuation = Continuation<Any?>
