/*
 * Holds a monotonic mark and offers static helpers on raw marks. a gives the time elapsed since a
 * mark. b gives the difference between two marks, negative when mark is earlier than other.
 */
package unnamed

import kotlin.time.Duration
import kotlin.time.TimeSource

/** Bridges kotlin.time TimeSource.Monotonic.ValueTimeMark (e is the mark; a = elapsedNow, b = minus). */
class MonotonicMark(val e: TimeSource.Monotonic.ValueTimeMark) {
    companion object {
        @JvmStatic
        fun a(mark: TimeSource.Monotonic.ValueTimeMark): Duration = mark.elapsedNow()

        @JvmStatic
        fun b(mark: TimeSource.Monotonic.ValueTimeMark, other: TimeSource.Monotonic.ValueTimeMark): Duration = mark - other
    }
}
