/*
 * Creates an untyped MutableState; writing a value equal to the current one causes no
 * recomposition.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Bridges Compose runtime's mutableStateOf (structural equality policy). */
object StateValues {
    @JvmStatic
    fun mutableOf(value: Any?): MutableState<Any?> = mutableStateOf(value)
}
