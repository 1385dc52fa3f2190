package unnamed

import kotlin.time.Duration

/** A time left as the listing messages show it: "about 2:05 left". */
fun formatDuration(duration: Duration): String {
    val seconds = duration.inWholeSeconds.coerceAtLeast(0)
    return "about %d:%02d left".format(seconds / 60, seconds % 60)
}
