/*
 * styles falls back to TextStyles built from a fresh default Typography whenever no provider
 * supplies one. TEXT_STYLE is a separate CompositionRecorder key with no link to styles.
 */
package unnamed

import androidx.compose.material3.Typography
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Bridges material3's LocalTypography (internal) as the report screen reads it: the app's theme uses the default
 * Typography, whose bodyMedium and bodySmall are the body and caption styles.
 */
object TextStyleLocals {
    /**
     * Because this is a static local, a change to a provided value recomposes everything under the
     * provider, not only the readers.
     */
    @JvmField
    val styles: ProvidableCompositionLocal<TextStyles> =
        staticCompositionLocalOf { Typography().let { TextStyles(it.bodyMedium, it.bodySmall) } }

    /** Stands for material3's LocalTextStyle as the copied composer reads it. */
    @JvmField
    val TEXT_STYLE: CompositionRecorder.Local = CompositionRecorder.Local()
}
