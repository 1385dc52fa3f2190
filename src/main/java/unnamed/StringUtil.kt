package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId

/**
 * Bridges the R8-merged helper `StringUtil`: areEqual/nullSafeEquals = Kotlin's `==` (Intrinsics.areEqual),
 * withTestTag = Modifier.layoutId(id).
 */
object StringUtil {
    @JvmStatic
    fun areEqual(a: Any?, b: Any?): Boolean = a == b

    @JvmStatic
    fun nullSafeEquals(a: Any?, b: Any?): Boolean = a == b

    @JvmStatic
    fun withTestTag(modifier: Modifier, id: Any): Modifier = modifier.layoutId(id)
}
