/*
 * Polls until the condition holds, giving each step at most the interval.
 */
package unnamed

import kotlinx.coroutines.withTimeoutOrNull

class PollLoop(
    private val condition: Function0<Any?>,
    interval: Long,
    private val body: PollBody
) {
    private val intervalMillis: Long = interval

    suspend operator fun invoke() {
        while (!(condition.invoke() as Boolean)) {
            val result = withTimeoutOrNull(
                intervalMillis.toLong(),
                PollStep(body, 1)
            )
            // A timeout yields null and loops back to the condition check; any non-null result
            // ends polling.
            if (result != null) break
        }
    }
}
