/*
 * Runs a click action chosen by kind.
 */
package unnamed

import androidx.compose.runtime.MutableState

/** Merged click actions picked by [kind]. 6 and 7: flip the Boolean in [holder] (show or hide the report's entries). */
class StateToggle(@JvmField val holder: MutableState<Any?>, @JvmField val kind: Byte) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind.toInt()) {
            // Anything other than true, including null, becomes true, and true becomes false; any
            // other kind throws when clicked, not when constructed.
            6, 7 -> holder.value = holder.value != true
            else -> throw IllegalArgumentException("StateToggle kind $kind")
        }
        return Unit
    }
}
