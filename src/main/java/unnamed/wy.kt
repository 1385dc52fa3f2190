package unnamed

import kotlinx.coroutines.CoroutineScope

/** Bridges the obfuscated kotlinx.coroutines CoroutineScope (`wy`). */
typealias wy = CoroutineScope
