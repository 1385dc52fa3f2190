package unnamed

import kotlinx.coroutines.CoroutineScope

/** Bridges kotlinx's CoroutineScope under the name MotifXsFavorites takes it by: the device's scope. */
typealias ProcessEnvironment = CoroutineScope
