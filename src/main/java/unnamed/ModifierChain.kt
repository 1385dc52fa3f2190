/*
 * Lets Java code implement MeasurePolicy through a plain measure method that takes Constraints as
 * a packed long. The Kotlin override unpacks constraints.value and passes itself as the scope. The
 * companion's helpers go the other way: they rebuild Constraints or IntSize from a packed long.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize

/**
 * Bridges Compose UI's MeasurePolicy for Java: measure takes the Constraints as their packed long (the Kotlin
 * signature's name is mangled), and the statics measure a Measurable and box an IntSize the same way.
 */
interface ModifierChain : MeasurePolicy {
    fun measure(scope: MeasureScope, measurables: List<*>, constraints: Long): MeasureResult

    /**
     * The list of measurables is passed on as List<*>, so implementations cast its elements back
     * to Measurable.
     */
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult =
        measure(this, measurables, constraints.value)

    companion object {
        /** measurable.measure(Constraints(constraints)) */
        @JvmStatic
        fun measure(measurable: Measurable, constraints: Long): Placeable = measurable.measure(Constraints(constraints))

        /** IntSize(packedValue), boxed */
        @JvmStatic
        fun intSize(packedValue: Long): Any = IntSize(packedValue)
    }
}
