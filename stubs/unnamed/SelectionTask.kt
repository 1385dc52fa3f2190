/*
 * Its invoke always throws UnsupportedOperationException; the library lambda runs its body.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Stands for a Compose foundation merged suspend lambda; kind 7 runs a smart-selection suggestion with the text classifier. */
internal class SelectionTask(
    @JvmField val state: SelectionState,
    @JvmField val suggestion: SuggestSelectionCoroutine,
    completion: Continuation<Any?>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = throw UnsupportedOperationException("stand-in for a library internal")
}
