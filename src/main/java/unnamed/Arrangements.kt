/*
 * Exposes Compose's Top arrangement, which stacks children from the top, as a static field.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement

/** Bridges foundation-layout's Arrangement: top = Arrangement.Top. */
object Arrangements {
    @JvmField
    val top: Arrangement.Vertical = Arrangement.Top
}
