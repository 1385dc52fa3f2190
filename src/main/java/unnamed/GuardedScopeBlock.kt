package unnamed

import androidx.compose.foundation.MutatePriority
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.withLock

/**
 * Installs a handle for the calling scope's job in [token], then runs
 * [body] with [argument] under the slot's lock, clearing the handle
 * again once the body is done.
 */
class GuardedScopeBlock<A, T>(
	private val guard: MutatePriority,
	private val token: GuardSlot,
	private val body: suspend (A) -> T,
	private val argument: A,
) {

	suspend fun invoke(scope: CoroutineScope): T {
		val watched = scope.coroutineContext[Job]!!
		val operation = GuardHandle(guard, watched)
		// The handle is installed before waiting for the lock, so it is visible while this call
		// waits.
		token.install(operation)
		return token.mutex.withLock {
			try {
				body(argument)
			} finally {
				// Clears only this call's handle, leaving any handle installed later in place.
				token.ref.compareAndSet(operation, null)
			}
		}
	}
}
