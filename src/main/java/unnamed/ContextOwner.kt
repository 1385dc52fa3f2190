package unnamed

import kotlinx.coroutines.CoroutineScope

/** Bridges kotlinx.coroutines' CoroutineScope under the name the hand-renamed coroutine copies give it. */
typealias ContextOwner = CoroutineScope

/** The scope's context, as the copies ask for it. */
fun CoroutineScope.scopeContext(): kotlin.coroutines.CoroutineContext = coroutineContext
