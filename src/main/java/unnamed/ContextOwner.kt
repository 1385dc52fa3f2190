package unnamed

import kotlinx.coroutines.CoroutineScope

/** Bridges kotlinx.coroutines' CoroutineScope under the name the hand-renamed coroutine copies give it. */
typealias ContextOwner = CoroutineScope
