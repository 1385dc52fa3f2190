package unnamed

import kotlinx.serialization.Serializable

/** A timed read of [program] for the report: how long it took, its size and bytes 50 and 51. */
@Serializable
data class PresetReadTiming(val program: Int, val millis: Long, val size: Int, val byte50: Int, val byte51: Int)
