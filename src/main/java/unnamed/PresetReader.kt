/*
 * Declares how a connected instrument's presets are read: single locations through collect or
 * collectValues, and whole listings through asFlow. list folds asFlow's signals in order with
 * ListingState.withSignal, and emits the empty start state before the first signal.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.runningFold

/** Reads the presets of a connected instrument. */
interface PresetReader {
    val entries: List<*>

    suspend fun collectValues(dataKey: InstrumentHandle): PresetInfo

    /** The listing of [category] as the instrument delivers it. */
    fun asFlow(category: ListingCategory): Flow<DataSignal>

    /** Reads the preset at [dataKey]. */
    suspend fun collect(dataKey: InstrumentHandle): PresetInfo

    /** The listing of [category] as a state that grows with each signal, starting empty. */
    fun list(category: ListingCategory): Flow<ListingState> =
        asFlow(category).runningFold(ListingState(), ListingState::withSignal)
}
