package unnamed

import kotlin.coroutines.CoroutineContext

/** Bridges kotlin's CoroutineContext (m = get, j = plus). */
typealias ny = CoroutineContext

fun CoroutineContext.m(key: CoroutineContext.Key<*>): CoroutineContext.Element? = get(key)

fun CoroutineContext.j(other: CoroutineContext): CoroutineContext = plus(other)
