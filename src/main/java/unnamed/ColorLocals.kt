/*
 * Provides a static composition local whose default, used wherever no provider sets one, wraps the
 * packed primary colour of the stock light scheme.
 */
package unnamed

import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Bridges material3's LocalColorScheme (internal) as the report screen reads it: the app's theme uses the
 * default light scheme, whose primary colour is the highlight.
 */
object ColorLocals {
    @JvmField
    val scheme: ProvidableCompositionLocal<ColorSet> =
        staticCompositionLocalOf { ColorSet(lightColorScheme().primary.value.toLong()) }
}
