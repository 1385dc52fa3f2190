package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Bridges Compose runtime/ui-text functions: B = mutableStateOf, f = TextRange(start, end) packed as a Long;
 * I = Result.throwOnFailure. */
object jb1 {
    @JvmStatic
    fun B(value: Any?): MutableState<Any?> = mutableStateOf(value)

    /** TextRange(start, end) in its packed form: start in the high 32 bits, end in the low. */
    @JvmStatic
    fun f(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xffffffffL)

    /** rememberUpdatedState(value) */
    @JvmStatic
    fun E(value: Any?, nj: androidx.compose.runtime.Composer): androidx.compose.runtime.State<Any?> {
        var state: androidx.compose.runtime.State<Any?>? = null
        val read: @androidx.compose.runtime.Composable () -> Unit = { state = androidx.compose.runtime.rememberUpdatedState(value) }
        @Suppress("UNCHECKED_CAST")
        (read as (androidx.compose.runtime.Composer, Int) -> Unit)(nj, 0)
        return state!!
    }

    /** Result.throwOnFailure: rethrows when [result] is a failed Result; a plain value passes. */
    @JvmStatic
    fun I(result: Any?) {
        if (result is Result<*>) result.getOrThrow()
    }
}
