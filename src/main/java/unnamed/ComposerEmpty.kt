/*
 * The sentinel for an empty slot, compared by identity with rememberedValue results.
 */
package unnamed

import androidx.compose.runtime.Composer

/** Bridges Composer.Empty, the value of a slot nothing was remembered in. */
object ComposerEmpty {
    @JvmField
    val VALUE: Any = Composer.Empty
}
