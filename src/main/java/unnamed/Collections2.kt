package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

/** Bridges the R8-merged helper `Collections2`; here resolve/materialize = Compose UI's Composer.materialize. */
object Collections2 {
    @JvmStatic
    fun resolve(nj: Composer, modifier: Modifier): Modifier = nj.materialize(modifier)

    @JvmStatic
    fun materialize(nj: Composer, modifier: Modifier): Modifier = nj.materialize(modifier)
}
