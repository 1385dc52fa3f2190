/*
 * Kind 9 ignores the first argument and stores the second, which must be an Int, in the owner
 * MutableIntState; any other kind throws.
 */
package unnamed

import androidx.compose.runtime.MutableIntState

/** Two-argument callbacks; kind 9 sets the connection screen's counter to the second argument. */
class CounterUpdate(private val owner: Any?, private val kind: Int) : Function2Bridge {
    override fun g(p1: Any?, p2: Any?): Any? {
        when (kind) {
            9 -> (owner as MutableIntState).intValue = p2 as Int
            else -> throw IllegalArgumentException("No callback of kind $kind")
        }
        return Unit
    }
}
