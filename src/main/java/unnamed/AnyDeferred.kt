package unnamed

import kotlinx.coroutines.Deferred

/** Bridges kotlinx.coroutines' Deferred of any value, as ConfiguredRequest types it. */
typealias AnyDeferred = Deferred<Any?>
