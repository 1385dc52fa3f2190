package unnamed

import kotlinx.coroutines.CoroutineScope

/** Bridges the hand-renamed kotlinx.coroutines CoroutineScope. */
typealias TaskScope = CoroutineScope

/** The scope's coroutineContext, as the copied code reads it. */
fun TaskScope.context(): kotlin.coroutines.CoroutineContext = coroutineContext
