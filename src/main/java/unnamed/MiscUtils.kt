@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.runtime.MutableState
import kotlin.coroutines.cancellation.CancellationException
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

    /** The $changed a restart lambda passes on (Compose runtime's updateChangedFlags). */
    @JvmStatic
    fun compressBits(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)

    /**
     * Runs [task], one operation on an instrument that is to [action]. A failure that is not already
     * an [InstrumentException] is reported as one that says it happened while [gerund].
     */
    @JvmStatic
    suspend fun <T> runTask(action: String, gerund: String, task: suspend () -> T): T = try {
        task()
    } catch (e: CancellationException) {
        throw e
    } catch (e: InstrumentException) {
        throw e
    } catch (e: Exception) {
        throw InstrumentException("Couldn't $action: ${e.message ?: e::class.simpleName} (while $gerund).", e)
    }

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
