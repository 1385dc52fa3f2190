package unnamed

import kotlin.coroutines.CoroutineContext

/** Bridges Kotlin's CoroutineContext as the copied undispatched collector names it. */
typealias ExecutionContext = CoroutineContext
