package unnamed

import kotlin.coroutines.CoroutineContext

/** Bridges Kotlin's CoroutineContext.Key for KeyedNode elements. */
interface NodeKey : CoroutineContext.Key<KeyedNode>
