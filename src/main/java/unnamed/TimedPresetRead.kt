package unnamed

/** One timed preset dump read: the dump's [bytes] and its [timing]. */
class TimedPresetRead(@JvmField val bytes: ByteArray, @JvmField val timing: DumpReadTiming)
