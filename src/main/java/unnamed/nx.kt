package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/** Bridges kotlinx's ContextScope: a CoroutineScope over a context. */
typealias nx = CoroutineScope

fun nx(context: CoroutineContext): CoroutineScope = CoroutineScope(context)
