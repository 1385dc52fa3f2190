package unnamed

/** Presets the listing has read. */
class SignalBatch(val result: List<PresetInfo>) : DataSignal
