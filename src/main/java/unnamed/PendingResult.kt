package unnamed

import kotlinx.coroutines.Deferred

/** Bridges kotlinx.coroutines' Deferred under the name ConfiguredRequest gives it. */
typealias PendingResult = Deferred<Any?>
