/*
 * a only forwards the composer to ComposeConstants.i; its result is typed Any?, so a caller
 * wanting a Typography has to cast it.
 */
package unnamed

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer

/** Bridges the theme's typography local: a reads MaterialTheme.typography (a Typography) through the composer. */
object TypographyLocal {
    @JvmField
    val a: (Composer) -> Any? = { nj -> ComposeConstants.i(nj) }
}
