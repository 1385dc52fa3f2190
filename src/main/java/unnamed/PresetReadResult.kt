package unnamed

/** A raw preset read and how it went. */
class PresetReadResult(val bytes: ByteArray, val timing: PresetReadTiming)
