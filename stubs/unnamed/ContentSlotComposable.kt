package unnamed

import androidx.compose.runtime.Composer

/**
 * Stands for an unidentified material3/foundation composable that takes one content slot (its other
 * arguments were constant-folded): b shows the slot as it is.
 */
object ContentSlotComposable {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun b(content: Function2<Composer, Int, Any?>, nj: Composer, changed: Int) {
        content(nj, 0)
    }
}
