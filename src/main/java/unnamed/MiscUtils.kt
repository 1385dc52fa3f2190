package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** App helpers the code calls through MiscUtils. */
object MiscUtils {
    /** A scope for one connected device's transport and session, named [id]; closing the session cancels it. */
    @JvmStatic
    fun observeDataFlow(id: String): CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineName(id))

    /** NavDestination.hierarchy: the destination and its parents, nearest first. */
    @JvmStatic
    fun copyWithoutNulls(destination: Destination): Iterable<Destination> =
        generateSequence(destination) { it.parent }.asIterable()

    /**
     * The programs screen's startRefresh: drops the message of the last edit and refreshes the
     * listings. [state] is the screen state the refresh was started from.
     */
    @JvmStatic
    fun maybeSaveState(controller: NameHolder, viewModel: InstrumentViewModel, @Suppress("UNUSED_PARAMETER") state: MutableState<*>) {
        controller.resultFlow.value = null
        viewModel.refresh()
    }
}
