package unnamed

import kotlinx.serialization.Serializable

/** The timing of one preset dump read in a device report (milliseconds; gaps are between the messages after the first). */
@Serializable
data class DumpReadTiming(
    val totalMs: Long,
    val firstMessageMs: Long?,
    val shortestGapMs: Long?,
    val medianGapMs: Long?,
    val longestGapMs: Long?,
    val messageCount: Int,
    val messageSizes: List<Int>,
    val length: Int,
)
