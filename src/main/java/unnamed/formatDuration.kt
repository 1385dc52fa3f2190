package unnamed

import kotlin.time.Duration

/** A time left as the listing messages show it ("about 2 minutes left"): [CommonUtils.formatTimeLeft] on [duration]. */
fun formatDuration(duration: Duration): String =
    // formatTimeLeft takes the duration in its raw form: milliseconds shifted left, with bit 0 set.
    CommonUtils.formatTimeLeft((duration.inWholeMilliseconds shl 1) or 1L)
