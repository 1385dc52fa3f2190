/*
 * Exposes Compose state, packed text ranges and result unwrapping to plain callers. The range
 * packing puts start in the upper word and masks end to 32 bits, so a negative end cannot
 * overwrite start: start 3 and end 7 give 12884901895.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Bridges Compose runtime/ui-text functions: B = mutableStateOf, f = TextRange(start, end) packed as a Long; I = kotlin's
 * throwOnFailure of a resumed result; j/y are Compose pointer-input helpers (stand-ins).
 */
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
        // rememberUpdatedState can only be called during composition, so the state is captured
        // from inside a composable lambda run directly on nj.
        val read: @androidx.compose.runtime.Composable () -> Unit = { state = androidx.compose.runtime.rememberUpdatedState(value) }
        @Suppress("UNCHECKED_CAST")
        (read as (androidx.compose.runtime.Composer, Int) -> Unit)(nj, 0)
        return state!!
    }

    /** throwOnFailure: a resumed result that holds a failure (boxed Result or raw Result.Failure) throws it. */
    @JvmStatic
    fun I(result: Any?) {
        // A failed boxed Result throws its exception. A successful Result, null or any other value
        // returns normally.
        if (result is Result<*>) {
            result.exceptionOrNull()?.let { throw it }
        } else if (result != null && result.javaClass.name == "kotlin.Result\$Failure") {
            // kotlin.Result.Failure is internal, so the raw failure class is matched by name and
            // its exception field is read reflectively.
            throw result.javaClass.getField("exception").get(result) as Throwable
        }
    }

    /** changedToUp (Compose pointer input; stand-in). */
    @JvmStatic
    fun j(change: PointerInputChange): Boolean = throw UnsupportedOperationException("stand-in for a library internal")

    /** isOutOfBounds(size, extendedTouchPadding) (Compose pointer input; stand-in). */
    @JvmStatic
    fun y(change: PointerInputChange, size: Long, padding: Long): Boolean = throw UnsupportedOperationException("stand-in for a library internal")
}
