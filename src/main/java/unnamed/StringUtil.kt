/*
 * Equality and modifier helpers; both equality functions use the same null-safe comparison.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import kotlin.jvm.internal.Intrinsics

/** Bridges R8's outlined equality checks (Intrinsics.areEqual) and the process-text launcher instance the text menu uses. */
object StringUtil {
    @JvmField
    val zeroOffset: TextOffset = TextOffset()

    /**
     * Two nulls compare equal, a single null compares unequal, and otherwise first.equals(second)
     * decides.
     */
    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = Intrinsics.areEqual(first, second)

    @JvmStatic
    fun nullSafeEquals(first: Any?, second: Any?): Boolean = Intrinsics.areEqual(first, second)

    /**
     * id becomes the layoutId that a parent Layout can read from its measurables.
     */
    @JvmStatic
    fun withTestTag(modifier: Modifier, id: Any): Modifier = modifier.layoutId(id)
}
