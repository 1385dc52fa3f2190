/*
 * Every 16 ms until cancelled, scrolls by a step proportional to how far the tracked position sits
 * inside a threshold-wide zone at either end, then selects the item under the position if the
 * predicate accepts its index.
 */
package unnamed

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.delay

class ScrollSnapAnimator(
    val source: ScrollSource,
    val threshold: Float,
    val speed: Float,
    val limit: Float,
) {
    private val selectedIndex = mutableStateOf<Int?>(null)
    private val pendingIndex = mutableStateOf<Int?>(null)
    private val offsetState = mutableFloatStateOf(0f)
    private val velocityState = mutableFloatStateOf(0f)

    suspend fun animateSnap(predicate: ComposeBinding) {
        val snapshot = source.snapshot

        while (true) {
            val offset = snapshot.state().offset
            val position = offsetState.floatValue
            val pastEnd = position - (offset - threshold)
            val pastStart = threshold - offsetState.floatValue
            val scrollStep = when {
                // With threshold 50, speed 10, state offset 500 and position 480, pastEnd is 30
                // and the step is 6; going deeper than the threshold clamps to full speed.
                pastEnd > 0.0f -> (pastEnd / threshold).coerceIn(0.0f, 1.0f) * speed
                // Position 20 gives pastStart 30 and a step of -6, scrolling back.
                pastStart > 0.0f -> -(pastStart / threshold).coerceIn(0.0f, 1.0f) * speed
                else -> 0.0f
            }

            if (scrollStep != 0.0f) {
                val moved = ComposeWriter.animateBy(snapshot, scrollStep)
                // A zero return means nothing moved, so selection is left as is.
                if (moved != 0.0f) {
                    val item = findItemAt(offsetState.floatValue)
                    if (item != null && predicate(item.index) as Boolean) {
                        selectedIndex.value = item.index
                    }
                }
            }

            delay(16L)
        }
    }

    fun getSelectedIndex(): Int? = selectedIndex.value

    fun findItemAt(f: Float): SnapItem? {
        val items = source.snapshot.state().items.map {
            SnapItem(it.index, it.offset, it.size)
        }
        if (items.isEmpty()) return null

        var found: SnapItem? = null
        for (s in items) {
            if (f >= s.offset && f < s.offset + s.size) {
                found = s
                break
            }
        }
        // A position before the first item maps to it; any other miss, including gaps between
        // items, maps to the last item.
        return found ?: if (f < items.first().offset) items.first() else items.last()
    }
}
