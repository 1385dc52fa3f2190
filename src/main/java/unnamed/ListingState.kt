/*
 * An immutable listing state: withSignal folds one DataSignal in and returns a new copy, so
 * signals are applied in arrival order. A batch inserts or replaces presets while keeping
 * bank-then-slot order. A failure records its message by location. The end signal marks the
 * listing loaded.
 */
package unnamed

/** One category's listing: the presets read so far in slot order, and how far the reading got. */
data class ListingState(
    val entries: List<PresetInfo> = emptyList(),
    /** The last signal of a listing still running; `null` before the first and once loaded. */
    val pending: DataSignal? = null,
    /** Locations that could not be read, with the reason. */
    val failures: Map<InstrumentHandle, String> = emptyMap(),
    val loaded: Boolean = false,
) {
    fun handleSet(): Set<InstrumentHandle> = entries.mapTo(LinkedHashSet()) { it.key }

    /** Puts [info] in place of its location's entry; a location not listed yet is added only if [insert]. */
    fun withPreset(info: PresetInfo, insert: Boolean): ListingState {
        val updated = entries.toMutableList()
        // Matching is by location only, so a newer preset for a listed location replaces the old
        // one at the same position.
        val index = entries.indexOfFirst { it.key == info.key }
        if (index >= 0) {
            updated[index] = info
        } else if (insert) {
            // Inserts before the first entry that sorts after the new one. With bank 0 slots 1 and
            // 5 listed, slot 3 goes to index 1. If no entry sorts after it, the preset is
            // appended.
            val after = entries.indexOfFirst { InstrumentHandle.comparator.compare(info.key, it.key) < 0 }
            updated.add(if (after < 0) entries.size else after, info)
        } else {
            // Nothing changes, so an earlier failure recorded for this location is also kept.
            return this
        }
        // A successful read clears any failure recorded for the same location.
        return copy(entries = updated, failures = failures - info.key)
    }

    /** The state after [signal]. */
    fun withSignal(signal: DataSignal): ListingState = when (signal) {
        is SignalBatch -> signal.result.fold(copy(pending = signal)) { state, info -> state.withPreset(info, true) }
        is SignalFailure -> copy(pending = signal, failures = failures + (signal.key to signal.message))
        is SignalResult -> copy(pending = signal)
        // The end clears pending and sets loaded; entries and failures are kept as they are.
        SignalEnd -> copy(pending = null, loaded = true)
    }
}
