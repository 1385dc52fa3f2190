package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Stands for an unidentified Compose merged node class built with three ints, whose place() ScrollStateNode
 * overrides, and which an AnimatedContent-style measure policy publishes its measured size to (sizeState: a
 * boxed IntSize).
 */
abstract class LayoutNode(@JvmField val first: Int, @JvmField val second: Int, @JvmField val third: Int) {
    @JvmField
    val sizeState: MutableState<Any?> = mutableStateOf(null)

    abstract fun place(measureScope: MeasureScope, constraints: Constraints, placeable: Placeable, coords: LayoutCoords, measurable: Measurable)
}
