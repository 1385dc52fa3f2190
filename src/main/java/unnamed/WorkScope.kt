package unnamed

import kotlinx.coroutines.CoroutineScope

/** Bridges kotlinx's CoroutineScope under a second renamed name (the scope gesture work is launched in). */
typealias WorkScope = CoroutineScope
