/*
 * Resets the name, items and error at once on the calling thread, then reads the details in a
 * coroutine on scope. Stale items and errors are therefore cleared before the read starts.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs the report screen's detail query [index] ([name]): the connected instrument's details at bank [index],
 * shown as lines in [itemsState]; [nameState] names the query, a failure goes to [errorState].
 */
@Suppress("UNUSED_PARAMETER")
class DetailAction(
    @JvmField val name: String,
    @JvmField val index: Int,
    @JvmField val nameState: MutableState<Any?>,
    @JvmField val scope: CoroutineScope,
    sourceName: String?,
    @JvmField val viewModel: InstrumentViewModel,
    @JvmField val messageState: MutableState<Any?>,
    @JvmField val itemsState: MutableState<Any?>,
    @JvmField val errorState: MutableState<Any?>,
) : Function0<Any?> {
    override fun invoke(): Any? {
        nameState.value = name
        errorState.value = null
        itemsState.value = null
        scope.launch {
            try {
                // With no connected instrument the job ends quietly, leaving items null and no
                // error set.
                val instrument = viewModel.getConnectedInstrument() ?: return@launch
                itemsState.value = instrument.detailsReader().read(InstrumentHandle(index, 0)).map { it.toString() }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // A failure with no message shows its toString, which names the exception class.
                errorState.value = e.message ?: e.toString()
            }
        }
        return Unit
    }
}
