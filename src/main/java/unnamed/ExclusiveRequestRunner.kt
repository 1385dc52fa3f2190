/*
 * Serializes requests so at most one is pending: each caller holds the mutex while suspended, with
 * its request and continuation published in observable Compose state until resumed elsewhere.
 */
package unnamed

import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ExclusiveRequestRunner {

    val mutex = Mutex()
    val currentRequest = mutableStateOf<ActiveRequest<Any>?>(null)

    suspend fun <Result> run(name: String, kind: SnackbarDuration = SnackbarDuration.Short): Result = execute(
        ExclusiveRequest(name, kind)
    )

    @Suppress("UNCHECKED_CAST")
    suspend fun <Result> execute(request: ExclusiveRequest<Result>): Result {
        return mutex.withLock {
            try {
                suspendCancellableCoroutine {
                    currentRequest.value = ActiveRequest(request, it as CancellableContinuation<Any>)
                }
            } finally {
                // Clearing in finally removes the published request whether the continuation
                // resumes, fails or is cancelled, before the mutex is released.
                currentRequest.value = null
            }
        }
    }
}
