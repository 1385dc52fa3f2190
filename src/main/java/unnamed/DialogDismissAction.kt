/*
 * Hides the connection screen's dialog by setting a shared boolean state to false when invoked as
 * a no-argument function.
 */
package unnamed

import androidx.compose.runtime.MutableState

/** Dismisses the connection screen's dialog (kinds 2 and 3): clears the shown flag. */
class DialogDismissAction(private val shown: Any?, private val kind: Int) : Function0Bridge {
    override fun a(): Any? {
        when (kind) {
            2, 3 -> {
                // shown must be a MutableState<Boolean>; any other kind throws before touching it.
                @Suppress("UNCHECKED_CAST")
                (shown as MutableState<Boolean>).value = false
            }
            else -> throw IllegalArgumentException("No dismiss action of kind $kind")
        }
        return Unit
    }
}
