package unnamed

import kotlinx.coroutines.CoroutineScope

/** Bridges the hand-renamed kotlinx.coroutines CoroutineScope. */
typealias TaskScope = CoroutineScope
