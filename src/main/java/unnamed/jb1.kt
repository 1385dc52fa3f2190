package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Bridges Compose runtime/ui-text functions: B = mutableStateOf, f = TextRange(start, end) packed as a Long. */
object jb1 {
    @JvmStatic
    fun B(value: Any?): MutableState<Any?> = mutableStateOf(value)

    /** TextRange(start, end) in its packed form: start in the high 32 bits, end in the low. */
    @JvmStatic
    fun f(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xffffffffL)
}
