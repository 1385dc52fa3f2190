package unnamed

import kotlinx.coroutines.CoroutineScope

/** Bridges the obfuscated kotlinx.coroutines CoroutineScope (`wy`). */
typealias wy = CoroutineScope

/** The scope's coroutineContext (the copied code's `f()`). */
fun CoroutineScope.f(): kotlin.coroutines.CoroutineContext = coroutineContext
