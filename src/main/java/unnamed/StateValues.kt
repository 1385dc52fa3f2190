package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Bridges Compose's mutableStateOf(value) (structural equality). */
object StateValues {
    @JvmStatic
    fun mutableOf(value: Any?): MutableState<Any?> = mutableStateOf(value)
}
