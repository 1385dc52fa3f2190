/*
 * Adapts a PollBody to a suspend function that takes a scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/** Runs a PollLoop's body under its timeout (kind 1); the body's completion is the non-null result. */
class PollStep(private val body: PollBody, private val kind: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        body()
        // The body's own return value is dropped; Unit is returned once the body finishes.
        return Unit
    }
}
