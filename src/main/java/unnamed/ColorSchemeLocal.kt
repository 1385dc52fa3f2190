/*
 * Lets code that holds only a Composer read the current Material colour scheme.
 */
package unnamed

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** Bridges the theme's colour scheme local: a reads MaterialTheme.colorScheme (a ColorScheme) through the composer. */
object ColorSchemeLocal {
    /**
     * The composable lambda is run in its compiled (Composer, Int) form with changed 0, stores the
     * scheme in a captured variable, and that variable is returned.
     */
    @JvmField
    val a: (Composer) -> Any? = { nj ->
        var scheme: ColorScheme? = null
        val read: @Composable () -> Unit = { scheme = MaterialTheme.colorScheme }
        @Suppress("UNCHECKED_CAST")
        (read as (Composer, Int) -> Unit)(nj, 0)
        scheme
    }
}
