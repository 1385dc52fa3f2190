/*
 * invoke ignores the scope and does nothing unless persist is set, in which case it passes the
 * notice's id to rememberAnswer; the completion argument is accepted and dropped.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Runs after an instrument notice was answered (LambdaDispatcher case 10): when [persist] is set, the
 * notice's id is stored so that it is not offered again after a restart.
 */
class ToggleJob(
    private val persist: Boolean,
    private val viewModel: InstrumentViewModel,
    private val notice: EditWarning,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (persist) viewModel.rememberAnswer(notice.id)
    }
}
