/*
 * Supplies a fresh Compose state holder for the connection screen by kind. Each call builds a new
 * holder, and any other kind throws.
 */
package unnamed

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

/** Initial values of the connection screen's saved state: 23 a "dialog shown" flag, 24 a counter. */
class ConnectionScreenInitialState(private val kind: Int) : Function0Bridge {
    override fun a(): Any? = when (kind) {
        23 -> mutableStateOf(false)
        24 -> mutableIntStateOf(0)
        else -> throw IllegalArgumentException("No initial value of kind $kind")
    }
}
